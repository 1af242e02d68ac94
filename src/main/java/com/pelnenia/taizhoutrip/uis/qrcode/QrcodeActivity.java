/*
 * Shows the signed-in user's QR code. On creation it asks the API for the code text for
 * DataModel's user number, draws that text into a black-and-white bitmap and puts it in the
 * ImageView. Empty content, a failed call or an encoding error each end in showMessage instead of
 * an image.
 */
package com.pelnenia.taizhoutrip.uis.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;

/**
 * 乘车二维码: 取得用户的二维码内容并画成二维码图片
 */
public class QrcodeActivity extends TntNavigatorActivity {

    private static final int QRCODE_SIZE = 400; //二维码图片边长(px)

    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        setTitle(R.string.qrcode_title);
        getQrcode();
    }

    private void getQrcode() {
        // onSuccess writes into mIvQrcode, so ButterKnife.bind in onCreate must already have
        // filled it before this request is made.
        ApiClient.getInstance().getQrcode(DataModel.getInstance().getUserNo(), this, new ResponseListener<String>() {
            @Override
            public void onSuccess(String message, String content) {
                // A success with empty content shows the server's message rather than encoding an
                // empty string.
                if (TextUtils.isEmpty(content)) {
                    showMessage(message);
                    return;
                }
                try {
                    mIvQrcode.setImageBitmap(createQrcode(content));
                } catch (WriterException e) {
                    showMessage(e.getMessage());
                }
            }

            @Override
            public void onFail(String message) {
                showMessage(message);
            }
        });
    }

    private Bitmap createQrcode(String content) throws WriterException {
        // Later steps read the matrix's own width and height rather than QRCODE_SIZE, so the
        // bitmap always matches what the writer produced.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QRCODE_SIZE, QRCODE_SIZE);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Packs pixels row by row, so module (x, y) goes to index y * width + x; with
                // width 400, module (3, 2) lands at 2 * 400 + 3 = 803.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
