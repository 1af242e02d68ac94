/*
 * Checks MainActivity's toTab and toQrcode calls, and that QrcodeActivity draws a QR image that
 * reads back as the logged-in user's code. The QR test copies the ImageView's bitmap into ARGB
 * pixels. It passes them through ZXing's RGBLuminanceSource, HybridBinarizer and QRCodeReader and
 * checks the prefix of the decoded text.
 */
package com.pelnenia.taizhoutrip.uis.qrcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelnenia.taizhoutrip.Accounts;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.Waits;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.common.LoginActivity;
import com.pelnenia.taizhoutrip.uis.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's public calls and the ride QR code. */
@RunWith(RobolectricTestRunner.class)
public class QrcodeTest {

    /** toTab checks tabs 0..4 only; toQrcode asks for a login first, then opens the QR code. */
    @Test
    public void mainPublicCalls() {
        // No one is logged in yet, so the first toQrcode goes to login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2 selects radio_nearby, while 5 and -1 are out of range and leave that selection in
        // place.
        main.toTab(2);
        main.toTab(5);
        main.toTab(-1);
        shadowOf(getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.radio_nearby)).isChecked());
        main.toTab(4);
        assertTrue(((RadioButton) main.findViewById(R.id.radio_my)).isChecked());

        // The login check is made at call time, so the same MainActivity opens QrcodeActivity once
        // Accounts.loggedIn has run.
        main.toQrcode();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Accounts.loggedIn("13900060010");
        main.toQrcode();
        assertEquals(QrcodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The QR code fetched for the user is drawn and reads back as the user's code. */
    @Test
    public void showsUsersQrcode() throws Exception {
        Accounts.loggedIn("13900060011");
        QrcodeActivity activity = Robolectric.buildActivity(QrcodeActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.iv_qrcode);
        // The image is set only after the code arrives, so its drawable is awaited.
        Waits.until(() -> image.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // getPixels with stride width fills the array row by row, the layout RGBLuminanceSource
        // reads.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
        // The prefix fixes TZBUS, the user number and the phone, each followed by |; what follows
        // is not checked, and the full text serves as the failure message.
        assertTrue(text, text.startsWith("TZBUS|" + DataModel.getInstance().getUserNo() + "|13900060011|"));
    }
}
