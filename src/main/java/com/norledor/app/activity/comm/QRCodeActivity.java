/*
 * Displays a QR code image whose URL arrives as an intent extra, and offers two actions on it. The
 * header handle downloads the image into a DCIM folder on external storage, then adds it to
 * MediaStore and asks the media scanner to index it. A long press decodes the displayed bitmap
 * with ZXing and, after a confirmation dialog, opens the decoded text as a link with ACTION_VIEW.
 * onCreate must bind the views before initView, since initView writes to the bound fields.
 */
package com.norledor.app.activity.comm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.RGBLuminanceSource;
import com.norledor.app.warpper.PicassoWrapper;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

@SuppressLint("NewApi")
public class QRCodeActivity extends BaseActivity {

    private static final String EXTRA_QR_CODE_URL = "EXTRA:QR_CODE_URL";

    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;
    @Bind(R.id.ui_head_handle)
    TextView mTvHeadHandle;

    @Bind(R.id.ui_qr_code)
    ImageView mIvQrCode;

    private String qrCodeUrl;

    public static void gotoActivity(Activity act, String qrCodeUrl) {
        Intent intent = new Intent(act, QRCodeActivity.class);
        intent.putExtra(EXTRA_QR_CODE_URL, qrCodeUrl);
        act.startActivity(intent);
    }

    /**
     * With no intent, qrCodeUrl stays null.
     */
    private void getIntentValue() {
        if (getIntent() != null) {
            qrCodeUrl = getIntent().getStringExtra(EXTRA_QR_CODE_URL);
        }
    }

    private void initView() {
        mTvHeadTitle.setText("查看二维码");
        mTvHeadHandle.setText("保存");
        mTvHeadHandle.setVisibility(View.VISIBLE);
        // The image view is filled from the URL through PicassoWrapper; showQrCode later decodes
        // whatever drawable it holds.
        PicassoWrapper.display(this,qrCodeUrl,mIvQrCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_activity);
        ButterKnife.bind(this);
        getIntentValue();
        initView();
    }

    /**
     * Receives the result of the download started in saveQrCode; onFailure is empty, so a failed
     * download shows no message.
     */
    private AjaxCallBack<File> mAjaxCallback = new AjaxCallBack<File>() {
        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {

        }

        @Override
        public void onSuccess(File t) {
            if (t != null) {
                String filePath = t.getAbsolutePath();
                try {
                    String fileName = FileUtils.getFileName(filePath);
                    // Inserts the file into MediaStore with its file name as the title and an
                    // empty description; the scanner broadcast that follows asks for the file to
                    // be indexed.
                    MediaStore.Images.Media.insertImage(QRCodeActivity.this.getContentResolver(), filePath, fileName, "");
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(t);
                    intent.setData(uri);
                    QRCodeActivity.this.sendBroadcast(intent);
                    MyToast.Show(QRCodeActivity.this, "保存成功", 3000);
                } catch (Exception e) {
                    // Any failure while registering the file is only printed, and the success
                    // toast is skipped.
                    e.printStackTrace();
                }
            }
        }
    };

    @OnClick(R.id.ui_head_handle)
    public void saveQrCode() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            MyToast.Show(this, "未检测到SD卡", 3000);
        } else {
            // mkdirs also creates missing parent folders.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/FireBird/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Takes the text after the last '/', so "a/b/qr.png" yields "qr.png"; with no '/' the
            // index is -1 + 1 = 0 and the whole URL becomes the name.
            String name = qrCodeUrl.substring(qrCodeUrl.lastIndexOf("/") + 1, qrCodeUrl.length());
            String target =  path + name;
            FinalHttp fh  = new FinalHttp();
            // The download runs asynchronously and reports to mAjaxCallback.
            fh.download(qrCodeUrl,target,mAjaxCallback);
        }
    }

    /**
     * Holds the most recently decoded text, read by openBrowse once the dialog is confirmed.
     */
    private String url;

    @OnLongClick(R.id.ui_qr_code)
    public boolean showQrCode(ImageView v) {
        Map<DecodeHintType, String> hints = new HashMap<>();
        //设置编码方式
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        Bitmap bitmap = ((BitmapDrawable) v.getDrawable()).getBitmap();
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap);

        // HybridBinarizer reduces the luminance data to black and white for the QR reader.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        QRCodeReader reader = new QRCodeReader();
        try {

            Result result = null;
            try {
                // Checksum or format errors leave result null and lead to the failure toast;
                // NotFoundException, thrown when no code is found, reaches the outer catch and is
                // only printed, with no toast.
                result = reader.decode(binaryBitmap, hints);
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }

            if (result != null) {
                url = result.getText();
                showDialog("是否打开链接");
            } else {
                MyToast.Show(this, "识别失败,可点击保存二维码图片", 3000);
            }
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    /**
     * The positive button dismisses the dialog and opens url; the negative one only dismisses.
     */
    private void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);

        builder.setIcon(R.drawable.ic_launcher);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openBrowse();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        builder.create().show();
    }

    private void openBrowse() {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(it);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            MyToast.Show(this, "无法打开链接", 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
