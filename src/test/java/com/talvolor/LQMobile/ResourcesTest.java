/*
 * Robolectric tests that check the app's generated resources against what the framework resolves
 * at run time: every R id, the push permission and the launcher label and icon, the fingerprint
 * dialog layout and its texts and colours, and styled attributes and colour state lists. Each test
 * reads only the shared application context and builds its own objects, so the tests need no
 * particular order.
 */
package com.talvolor.LQMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * One Robolectric application per test run; every assertion compares a raw R constant with
     * what this context resolves.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdResolvesToItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // R.styleable is skipped because its fields include int arrays and attribute indices,
            // not resource ids, so getInt or the name lookups would fail on them.
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                // R fields are static, so a null receiver is passed; for a field such as
                // R.string.cancel the id must report type "string" and entry "cancel".
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), context.getResources().getResourceTypeName(id));
                assertEquals(field.getName(), context.getResources().getResourceEntryName(id));
            }
        }
    }

    @Test
    public void manifestDeclaresAndRequestsPushPermission() throws Exception {
        PackageManager pm = context.getPackageManager();
        String push = Manifest.permission.C2D_MESSAGE;
        // The push permission must be defined by this package with signature protection, not only
        // named in the manifest.
        assertEquals(android.content.pm.PermissionInfo.PROTECTION_SIGNATURE, pm.getPermissionInfo(push, 0).getProtection());
        String[] requested = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(push));
        // Declaring and requesting it is not enough on its own; the check also requires that the
        // package actually holds the permission.
        assertEquals(PackageManager.PERMISSION_GRANTED, pm.checkPermission(push, context.getPackageName()));
        ApplicationInfo app = context.getApplicationInfo();
        assertEquals(context.getString(R.string.app_name), app.loadLabel(pm).toString());
        assertEquals(R.mipmap.icon, app.icon);
    }

    @Test
    public void fingerprintDialogInflatesWithItsViews() {
        // Inflated with no parent, so only the views and texts are checked, not how the root is
        // laid out.
        View dialog = LayoutInflater.from(context).inflate(R.layout.fingerprint_dialog_container, null);
        assertText(R.string.fingerprint_auth_dialog_title, dialog.findViewById(R.id.fingerprint_auth_dialog_title));
        assertText(R.string.fingerprint_description, dialog.findViewById(R.id.fingerprint_description));
        assertTrue(dialog.findViewById(R.id.fingerprint_icon) instanceof ImageView);
        TextView status = dialog.findViewById(R.id.fingerprint_status);
        assertText(R.string.fingerprint_hint, status);
        // The status line starts in the hint state, so its colour must equal the resolved
        // hint_color.
        assertEquals(context.getColor(R.color.hint_color), status.getCurrentTextColor());
        assertText(R.string.cancel, (Button) dialog.findViewById(R.id.cancel_button));
        assertText(R.string.use_backup, (Button) dialog.findViewById(R.id.second_dialog_button));
        // Switches the status to the success state, as a caller would after recognition, then
        // checks that both the text and the colour took effect.
        status.setText(R.string.fingerprint_success);
        status.setTextColor(context.getColor(R.color.success_color));
        // Literal strings make this depend on the default-locale text and the exact ARGB value of
        // success_color.
        assertEquals("Fingerprint recognized", status.getText().toString());
        assertEquals(0xFF009688, status.getCurrentTextColor());
    }

    private void assertText(int string, TextView view) {
        assertEquals(context.getString(string), view.getText().toString());
    }

    @Test
    public void styledAttributesAndColourStates() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.buttonSize, "wide")
                .addAttribute(R.attr.scopeUris, "email").addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.circleCrop, "true").build();
        TypedArray button = context.obtainStyledAttributes(attrs, R.styleable.SignInButton);
        // The attribute is given as the enum name "wide", and the test expects it to resolve to 1;
        // the 0 default would mask a missing value.
        assertEquals(1, button.getInt(R.styleable.SignInButton_buttonSize, 0));
        assertEquals("email", button.getString(R.styleable.SignInButton_scopeUris));
        TypedArray image = context.obtainStyledAttributes(attrs, R.styleable.LoadingImageView);
        // "1.5" must parse to exactly 1.5f, hence the zero delta.
        assertEquals(1.5f, image.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(image.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        ColorStateList text = context.getColorStateList(R.color.common_google_signin_btn_text_dark);
        int enabled = android.R.attr.state_enabled;
        // The pressed-and-enabled state must pick the pressed colour, while enabled alone falls
        // through to the default entry.
        assertEquals(context.getColor(R.color.common_google_signin_btn_text_dark_pressed),
                text.getColorForState(new int[] {enabled, android.R.attr.state_pressed}, 0));
        assertEquals(context.getColor(R.color.common_google_signin_btn_text_dark_default),
                text.getColorForState(new int[] {enabled}, 0));
    }
}
