/*
 * A template's background control. It shows the background image, keeps the print settings saved
 * with it (offsets, density, speed and an Excel file path) and moves them into and out of JSON.
 * background may be a web address, a content: URI or a file: URI, including asset URIs. loadBg
 * picks how Glide loads it, isUploadFile marks the local ones, and getFilePath resolves those to a
 * filesystem path for upload. setViewByJson fills the fields from saved JSON and reloads the
 * image, and getJson writes them back. The Excel page range is read from the attribute fragment
 * that createAttributeModule sets.
 */
package com.lanlatra.barcode4.widget;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.page.add.AttributeMultipleModuleFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelBgView extends BaseControlView {
    private ImageView bg = null;
    private String background = null;
    protected final String KEY_TEMPLATE_BG = "templateBg";
    protected final String KEY_V_OFFSET = "vOffset";
    protected final String KEY_H_OFFSET = "hOffset";
    protected final String KEY_PRINT_DENSITY = "printDensity";
    protected final String KEY_PRINT_SPEED = "printSpeed";
    protected final String KEY_EXECL_FILE_PATH = "execlFilePath";


    private String execlFile = null;


    private RequestOptions requestOptions = null;

    public XlabelBgView(TemplatePageView parent, float scale) {
        super(parent, scale);
        bg = findViewById(R.id.bg_content);
        bg.setImageResource(R.drawable.bg_default_label_background);
        // Glide skips both caches and animation, so each load reads the source again and a
        // replaced background at the same address is not served from cache.
        requestOptions = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
    }

    public float getScale() {
        return getFinalScale();
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_bg_view;
    }

    @Override
    public String getContent() {
        return background;
    }

    @Override
    protected void updateView() {
        setControlType(1);
        super.updateView();
    }

    /**
     * 初始化背景大小
     */
    public void initBgView(int width,int height){
        // Gives the root and the image the same size, then sets isFixed true and takePrint false.
        // The cast needs the image's parent to be a RelativeLayout; changeBgView uses the plain
        // LayoutParams type instead.
        ViewGroup.LayoutParams rootParams = mRoot.getLayoutParams();
        rootParams.width = width;
        rootParams.height = height;
        mRoot.setLayoutParams(rootParams);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)bg.getLayoutParams();
        params.width = width;
        params.height = height;
        bg.setLayoutParams(params);

        isFixed = true;
        takePrint = false;
    }

    public void changeBgView(int gap, int top, int width, int height, float scaleRatio){
        ViewGroup.LayoutParams rootParams = mRoot.getLayoutParams();
        rootParams.width = width;
        rootParams.height = height;
        mRoot.setLayoutParams(rootParams);

        ViewGroup.LayoutParams params = bg.getLayoutParams();
        params.width = width;
        params.height = height;
        bg.setLayoutParams(params);

        isFixed = true;
        takePrint = false;
    }

    @Override
    protected int defaultWidth() {
        return 0;
    }

    @Override
    protected int defaultHeight() {
        return 0;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new AttributeMultipleModuleFragment();
        return attributeModuleFragment;
    }

    /**
     * Sets the default drawable directly instead of going through loadBg; isUploadFile then
     * returns false.
     */
    public void clearBackground(){
        background = "";
        bg.setImageResource(R.drawable.bg_default_label_background);
    }
    /**
     * getJson writes this value as a string under elementType.
     */
    @Override
    protected int elementType() {
        return 3;
    }

    public void setBackground(String background) {
        this.background = background;
        loadBg();
    }

    public void setExeclFile(String execlFile) {

        this.execlFile = execlFile;
    }

    public String getExeclFile() {
        return execlFile;
    }



    public String getFilePath(){
        Uri originalUri  = Uri.parse(background);
        if(originalUri == null) {
            return null;
        }
        String path = null;
        String scheme = originalUri.getScheme();
        if (scheme == null) {
            path = originalUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = saveAssetToFile();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] pro = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContext().getContentResolver().query(originalUri, pro, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }


    public float gethOffset() {
        return hOffset;
    }

    public void sethOffset(float hOffset) {
        this.hOffset = hOffset;
    }

    public float getvOffset() {
        return vOffset;
    }

    public void setvOffset(float vOffset) {
        this.vOffset = vOffset;
    }

    public int getPrintDensity() {
        return printDensity;
    }

    public void setPrintDensity(int printDensity) {
        this.printDensity = printDensity;
    }

    public int getPrintSpeed() {
        return printSpeed;
    }

    public void setPrintSpeed(int printSpeed) {
        this.printSpeed = printSpeed;
    }

    /**
     * True only for the two local schemes that uploadAllPic uploads; null and web addresses give
     * false.
     */
    public boolean isUploadFile(){
        if (background == null){
            return false;
        }else {
            return background.startsWith("content:") || background.startsWith("file:");
        }
    }

    /**
     * These defaults hold until setViewByJson reads saved values.
     */
    private float hOffset = 0;
    private float vOffset = 0;
    //打印密度
    private int printDensity = 4;

    //打印速度
    private int printSpeed = 0;



    private int statusH = 0;

    /**
     * @return 获取状态栏的高度
     */
    public int getStatusHeigh() {
        // Caches the view's window y position on first use; a y of 0 is not cached and is read
        // again on each call.
        if (statusH == 0) {
            int[] location = new int[2];
            this.getLocationInWindow(location);
            statusH = location[1];
        }
        return statusH;
    }

    /**
     * @return 获取根布局在窗口中的位置
     */
    public int[] getRootLocation(){
        int [] location= new int[2];
        mRoot.getLocationInWindow(location);
        return location;
    }

    /**
     * @return 根据比例获取根布局宽度高度
     */
    public int[] getRootHeighAndWidth(){
        // Scales the layout size by getFinalScale; for example, width 400 at scale 0.5 gives 200.
        // A failure such as null layout params yields 0 and 0.
        int[] size = new int[2];
        try {
            ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
            size[0] = (int) (layoutParams.width * getFinalScale());
            size[1] = (int) (layoutParams.height * getFinalScale());
        }catch (Exception e){
            size[0] = 0;
            size[1] = 0;
        }
        return size;
    }


    /**
     * 这里处理图片的显示
     * content: 与 file: 开头的按 Uri 加载，其余按地址加载
     */
    private void loadBg(){
        // content: and file: strings load as a Uri so Glide reads them through the resolver, and
        // anything else, such as a web address, loads as a string. An empty background leaves the
        // current image in place.
        if (StringUtil.isEmpty(background))return;
        if (
                background.startsWith("content:") ||
                background.startsWith("file:")
        ){
            Glide.with(getContext()).load(Uri.parse(background)).apply(requestOptions).into(bg);
        }else {
            Glide.with(getContext()).load(background).apply(requestOptions).into(bg);
        }

    }



    @Override
    public JSONObject getJson() {
        try {
            // Builds a new object on each call and stores numbers as strings, which getDouble and
            // getInt in setViewByJson convert back. A null background or Excel path removes that
            // key, so a later setViewByJson keeps the view's current value.
            saveObject = new JSONObject();
            saveObject.put(KEY_TEMPLATE_BG,background);
            saveObject.put("elementType",String.valueOf(elementType()));
            saveObject.put(KEY_H_OFFSET,String.valueOf(hOffset));
            saveObject.put(KEY_V_OFFSET,String.valueOf(vOffset));
            saveObject.put(KEY_PRINT_DENSITY,String.valueOf(printDensity));
            saveObject.put(KEY_PRINT_SPEED,String.valueOf(printSpeed));
            saveObject.put(KEY_EXECL_FILE_PATH, execlFile);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    public void setViewByJson(JSONObject jsonObject) {
        // Only keys that are present overwrite fields. If a value fails to parse, fields read
        // before it stay set and loadBg is skipped, but the attribute fragment is still refreshed.
        try {
            //尝试加载背景图片
            if (jsonObject.has(KEY_TEMPLATE_BG)){
                background = jsonObject.getString(KEY_TEMPLATE_BG);
            }
            if (jsonObject.has(KEY_H_OFFSET)) {
                hOffset = (float) jsonObject.getDouble(KEY_H_OFFSET);
            }
            if (jsonObject.has(KEY_V_OFFSET)) {
                vOffset = (float) jsonObject.getDouble(KEY_V_OFFSET);
            }
            if (jsonObject.has(KEY_PRINT_DENSITY)){
                printDensity = jsonObject.getInt(KEY_PRINT_DENSITY);
            }
            if (jsonObject.has(KEY_PRINT_SPEED)){
                printSpeed = jsonObject.getInt(KEY_PRINT_SPEED);
            }
            if (jsonObject.has(KEY_EXECL_FILE_PATH)) {
                execlFile = jsonObject.getString(KEY_EXECL_FILE_PATH);
            }
            loadBg();
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

    public void showExcelAttribute(boolean b) {
        if (attributeModuleFragment != null) ((AttributeMultipleModuleFragment) attributeModuleFragment).showExcelAttribute(b);
    }

    /**
     * Casts the attribute fragment without a null check, so createAttributeModule must have run
     * first; showExcelAttribute checks for null instead.
     */
    public int getExcelPageStart() {
        return ((AttributeMultipleModuleFragment) attributeModuleFragment).getExcelPageStart();
    }

    public int getExcelPageEnd() {
        return ((AttributeMultipleModuleFragment) attributeModuleFragment).getExcelPageEnd();
    }

    /**
     * 处理当前资源为asset资源的，保存到缓存目录
     */
    public String saveAssetToFile(){
        String assetsHead = "file:///android_asset/";
        File saveFile = null;
        String fileName = background.startsWith(assetsHead) ? background.replace(assetsHead,"") : null;
        if (fileName == null) {
            return Uri.parse(background).getPath();
        }
        String dir = getContext().getExternalCacheDir() + "/temp/";
        try {
            File file = new File(dir);
            if (!file.exists()){
                file.mkdir();
            }
            saveFile = new File(dir,"temp.png");
            if (!saveFile.exists()){
                saveFile.createNewFile();
            }
            Bitmap image;
            try (InputStream in = getContext().getAssets().open(fileName)) {
                image = BitmapFactory.decodeStream(in);
            }
            try (FileOutputStream fos = new FileOutputStream(saveFile)) {
                if (!image.compress(Bitmap.CompressFormat.PNG,100,fos)) {
                    throw new IOException("compress failed");
                }
                fos.flush();
            }
            image.recycle();
        }catch (Exception e){
            LogUtil.e(TAG,e.toString());
            return "";
        }
        // A failed read, decode or write returns an empty string instead of the temp.png path.
        if (saveFile!=null){
            return saveFile.getPath();
        }else{
            return "";
        }

    }



}
