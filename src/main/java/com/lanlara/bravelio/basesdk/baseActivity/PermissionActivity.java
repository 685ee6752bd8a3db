/*
 * Requests runtime permissions and turns each outcome into an APPPermission carrying the request
 * code as text and a granted flag, which getPermissionResult routes to a per-feature hook. Each
 * getPermissionFor method either asks the system or, when the permission is already held, calls
 * getPermissionResult directly, so subclasses see one path for both cases. Granted photo and
 * camera hooks launch a gallery pick or a camera capture for a result; the capture writes into a
 * new file whose Uri stays in mCameraUri for the result handler. Location and storage hooks are
 * empty for subclasses to fill.
 */
package com.lanlara.bravelio.basesdk.baseActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.lanlara.bravelio.basesdk.bean.APPPermission;
import com.lanlara.bravelio.basesdk.utils.FileUtil;
import com.lanlara.bravelio.basesdk.utils.LogUtils;

import java.io.File;

public class PermissionActivity extends AppCompatActivity{


    /**
     * Request codes; onRequestPermissionsResult switches on the literals 10011 to 10014, so
     * changing these values breaks that routing.
     */
    public int permission_WRITE = 10011;

    public int permission_LOCATION = 10012;

    public int permission_Open_Photo = 10013;

    public int permission_Open_Camera = 10014;

    /**
     * Matches the code text against each request code and calls that feature's hook with the
     * granted flag; an unknown code does nothing.
     */
    public void getPermissionResult(APPPermission permission)
    {
        //存储图片
        if (TextUtils.equals(permission_WRITE + "",permission.code))
            saveImagePermission(permission.ok);
        //定位
        if (TextUtils.equals(permission_LOCATION + "",permission.code))
            locationPermission(permission.ok);

        if (TextUtils.equals(permission_Open_Photo + "",permission.code))
            openPhotoPermission(permission.ok);

        if (TextUtils.equals(permission_Open_Camera + "",permission.code))
            openCameraPermission(permission.ok);
    }

    /**
     * Empty hook for subclasses to act on the location result.
     */
    protected void locationPermission(boolean ok)
    {}

    /**
     * Empty hook for subclasses to act on the storage result.
     */
    protected void saveImagePermission(boolean ok)
    {}

    /**
     * A denial is only logged.
     */
    protected void openPhotoPermission(boolean ok)
    {
        if (ok)
            openPhoto();
        else
            LogUtils.e("暂无权限");
    }

    protected void openCameraPermission(boolean ok)
    {
        if (ok)
            openCamera();
        else
            LogUtils.e("暂无权限");
    }

    /**
     * Gallery pick wrapped in a chooser; it shares request code 17 with openCamera.
     */
    private void openPhoto() {
        Intent openAlbumIntent = Intent.createChooser(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                "请选择图片");
        startActivityForResult(openAlbumIntent, 17);
    }

    protected Uri mCameraUri;

    protected void openCamera() {
        // Cleared first so an earlier capture's Uri isn't left behind if this call fails before a
        // new one is set.
        mCameraUri = null;
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // A capture at 1234567 ms is saved as 1234567.jpg.
        String name = System.currentTimeMillis()+".jpg";

        File file = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO,name);

        // SDK above M means 24 and up, where handing a file Uri to another app fails, so a
        // FileProvider content Uri is used and the camera app gets write access to it; the
        // authority must match the app's declared provider.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

            // setFlags replaces any flags already on the intent.
            openCameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            mCameraUri = FileProvider.getUriForFile(this, "com.lanlara.bravelio.basesdk.fileprovider", file);
        } else {

            mCameraUri = Uri.fromFile(file);
        }

        // The camera writes the full image to this Uri.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);

        // BaseWebViewActivity.onActivityResult forwards mCameraUri along with this result.
        startActivityForResult(openCameraIntent, 17);
    }

    /**
     * If any of the three permissions is missing, all three are requested together under code
     * 10010, whose result is not acted on.
     */
    protected void checkSelfPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED
                ||ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                ||ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},10010);
        }
    }

    protected void getPermissionForBitmap()
    {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},permission_WRITE);
        } else {
            // Already granted: the same result the system callback would build is dispatched at
            // once.
            APPPermission permission = new APPPermission();
            permission.ok = true;
            permission.code = permission_WRITE + "";
            getPermissionResult(permission);
        }
    }

    protected void getPermissionForLocation()
    {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},permission_LOCATION);
        } else {
            APPPermission permission = new APPPermission();
            permission.ok = true;
            permission.code = permission_LOCATION + "";
            getPermissionResult(permission);
        }
    }

    protected void getPermissionForOpenPhoto()
    {
        // Gallery access is gated on the storage write permission.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},permission_Open_Photo);
        } else {
            APPPermission permission = new APPPermission();
            permission.ok = true;
            permission.code = permission_Open_Photo + "";
            getPermissionResult(permission);
        }
    }

    protected void getPermissionForOpenCamera()
    {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},permission_Open_Camera);
        } else {
            APPPermission permission = new APPPermission();
            permission.ok = true;
            permission.code = permission_Open_Camera + "";
            getPermissionResult(permission);
        }
    }



    /**
     * Rebuilds an APPPermission for each known request code and routes it through
     * getPermissionResult; only the first grant result is read, since each feature request asks
     * for one permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        APPPermission permission;

        switch (requestCode)
        {
            case 10010://权限获取-暂时无用
                // Reached only from checkSelfPermission; the branch body is empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED)
                {

                }
                break;
            case 10011://存储
                permission= new APPPermission();
                permission.code = permission_WRITE+"";
                // An empty grantResults, which happens when the request is cancelled, counts as
                // denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    permission.ok = true;
                else
                    permission.ok = false;
                getPermissionResult(permission);
                break;
            case 10012://定位
                permission= new APPPermission();
                permission.code = permission_LOCATION+"";
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    permission.ok = true;
                else
                    permission.ok = false;
                getPermissionResult(permission);
                break;
            case 10013://打开图库
                permission = new APPPermission();
                permission.code = permission_Open_Photo + "";
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    permission.ok = true;
                else
                    permission.ok = false;
                getPermissionResult(permission);
                break;
            case 10014://拍照
                permission = new APPPermission();
                permission.code = permission_Open_Camera + "";
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    permission.ok = true;
                else
                    permission.ok = false;
                getPermissionResult(permission);
                break;
            // Other request codes are ignored.
            default:

                break;
        }

    }
}
