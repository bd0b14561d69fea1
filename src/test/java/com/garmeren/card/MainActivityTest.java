/*
 * Runs under Robolectric to check the launcher activity's manifest theme, the theme in effect once
 * it starts, fixed string and integer settings, and that every generated resource id maps back to
 * its own name. Raw resources must parse as TrueType fonts, and drawables named assets_ or
 * node_modules_ are decoded by both ImageIO and BitmapFactory, whose sizes must agree.
 */
package com.garmeren.card;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import java.awt.Font;
import java.lang.reflect.Field;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void starts() throws Exception {
    var pm = RuntimeEnvironment.getApplication().getPackageManager();
    var launch = pm.getLaunchIntentForPackage("com.garmeren.card");
    // The manifest declares the splash theme; the styled attributes read below show that AppTheme
    // replaced it after onCreate.
    assertEquals(R.style.Theme_App_SplashScreen, pm.getActivityInfo(launch.getComponent(), 0).theme);
    var activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals(res.getString(R.string.app_name), activity.getTitle());
    var theme = activity.obtainStyledAttributes(
        new int[] {android.R.attr.editTextStyle, android.R.attr.colorPrimary});
    assertEquals(R.style.ResetEditText, theme.getResourceId(0, 0));
    assertEquals(res.getColor(R.color.colorPrimary, null), theme.getColor(1, 0));
  }

  @Test
  public void settingsResolve() {
    assertEquals("1.0.0", res.getString(R.string.expo_runtime_version));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void idsNameTheirResourcesAndImagesAndFontsLoad() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static, so a null receiver reads each id.
        int id = field.getInt(null);
        String name = type.getSimpleName() + "/" + field.getName();
        // getResourceName returns package:type/entry, so style/Theme.App.SplashScreen becomes
        // style/Theme_App_SplashScreen, matching the R field.
        assertEquals(name, res.getResourceName(id).split(":")[1].replace('.', '_'));
        if (type == R.raw.class) {
          Font.createFont(Font.TRUETYPE_FONT, res.openRawResource(id));
        } else if (name.matches("drawable/(assets|node_modules)_.*")) {
          var file = ImageIO.read(res.openRawResource(id));
          var bitmap = BitmapFactory.decodeResource(res, id);
          // The resource name is the failure message, and both sizes are compared as width x
          // height strings.
          assertEquals(name, file.getWidth() + "x" + file.getHeight(), bitmap.getWidth() + "x" + bitmap.getHeight());
        }
      }
    }
  }
}
