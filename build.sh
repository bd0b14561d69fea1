#!/bin/bash
# Makes target/classes.jar from the AAR $1, and target/app.apk with R.java's ids.
set -e
r=$PWD/target/res
rm -rf $r; mkdir -p $r/values $r/raw $r/drawable target/npm
awk -F'[ ;]+' 'BEGIN{print "<resources>"}$5=="class"{t=$6}$4=="int"{n=$5;if(t=="style")gsub("_",".",n)
print "<public type=\""t"\" name=\""n"\" id=\""$7"\"/>"}END{print "</resources>"}' src/main/java/com/garmeren/card/R.java >$r/values/public.xml
cd target; jar xf $1 classes.jar; cd npm
for p in @expo/vector-icons@14.1.0 expo-router@3.5.24 @react-navigation/elements@1.3.31; do
  mkdir -p ${p%@*}; tar xzf $(npm pack -q $p) -C ${p%@*} --strip-components=1
done
# Names as the React Native bundler gives them.
put() { for f in "${@:2}"; do cp $f $r/$1/$(echo node_modules/${f%.*} | tr A-Z/ a-z_ | tr -cd a-z0-9_).${f##*.}; done; }
put raw @expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf
put drawable expo-router/assets/{error,file,forward,pkg}.png @react-navigation/elements/src/assets/back-icon{,-mask}.png
cd ../..
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S $r -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
