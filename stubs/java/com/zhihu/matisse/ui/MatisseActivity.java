// Stand-in for Matisse's picker screen, built in code: a grid of the device's pictures (a MediaStore
// query of the chosen MIME types, newest first; thumbnails drawn by the ImageEngine), a camera
// button when capture is on, and an Apply button. A tap selects; reaching maxSelectable answers at
// once. With the fork's crop on, a single pick goes through the uCrop screen first and the answer
// carries its output as well (UCrop.getOutput).
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatisseActivity extends Activity {
    private static final int REQUEST_CODE_CAPTURE = 24;
    private static final int REQUEST_CODE_CROP = 69;
    private static final int SPAN_COUNT = 3;

    private final List<Uri> items = new ArrayList<>();
    private final List<String> itemTypes = new ArrayList<>();
    private final ArrayList<Uri> selected = new ArrayList<>();
    private SelectionSpec spec;
    private MediaStoreCompat mediaStoreCompat;
    private BaseAdapter adapter;
    private TextView apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionSpec.getInstance();
        if (spec.themeId != 0) {
            setTheme(spec.themeId);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(spec.orientation);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = label("\u2715", pad);
        cancel.setOnClickListener(v -> finish());
        bar.addView(cancel);
        bar.addView(label("Pictures", pad), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (spec.capture && spec.captureStrategy != null) {
            mediaStoreCompat = new MediaStoreCompat(this);
            mediaStoreCompat.setCaptureStrategy(spec.captureStrategy);
            TextView camera = label("Camera", pad);
            camera.setOnClickListener(v -> mediaStoreCompat.dispatchCaptureIntent(this, REQUEST_CODE_CAPTURE));
            bar.addView(camera);
        }
        apply = label("Apply", pad);
        apply.setEnabled(false);
        apply.setOnClickListener(v -> answer(selected, null));
        bar.addView(apply);

        int columnWidth = getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
        int thumbnailSize = (int) (columnWidth * spec.thumbnailScale);
        GridView grid = new GridView(this);
        grid.setNumColumns(SPAN_COUNT);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(MatisseActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
                    ImageView thumbnail = new ImageView(MatisseActivity.this);
                    thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(thumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    TextView mark = label("", pad / 2);
                    mark.setTextColor(Color.WHITE);
                    mark.setBackgroundColor(0x802F7BF6);
                    cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                Uri uri = items.get(position);
                ImageView thumbnail = (ImageView) cell.getChildAt(0);
                ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
                if (spec.imageEngine != null) {
                    if (MimeType.GIF.toString().equals(itemTypes.get(position))) {
                        spec.imageEngine.loadGifThumbnail(MatisseActivity.this, thumbnailSize, placeholder, thumbnail, uri);
                    } else {
                        spec.imageEngine.loadThumbnail(MatisseActivity.this, thumbnailSize, placeholder, thumbnail, uri);
                    }
                }
                int index = selected.indexOf(uri);
                TextView mark = (TextView) cell.getChildAt(1);
                mark.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
                mark.setText(spec.countable ? String.valueOf(index + 1) : "\u2713");
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(items.get(position)));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadPictures();
    }

    private void loadPictures() {
        StringBuilder in = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (MimeType type : spec.mimeTypeSet) {
            in.append(in.length() == 0 ? "?" : ",?");
            args.add(type.toString());
        }
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE},
                MediaStore.MediaColumns.MIME_TYPE + " IN (" + in + ")", args.toArray(new String[0]),
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                items.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                itemTypes.add(cursor.getString(1));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void toggle(Uri uri) {
        if (!selected.remove(uri)) {
            selected.add(uri);
        }
        apply.setEnabled(!selected.isEmpty());
        adapter.notifyDataSetChanged();
        if (selected.size() >= spec.maxSelectable) {
            picked(new ArrayList<>(selected));
        }
    }

    private void picked(ArrayList<Uri> uris) {
        if (!spec.ableCrop || uris.size() != 1) {
            answer(uris, null);
            return;
        }
        selected.clear();
        selected.addAll(uris);
        Uri destination = Uri.fromFile(new File(getCacheDir(), "matisse_crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(spec.circleCrop);
        options.setFreeStyleCropEnabled(spec.freeStyleCrop);
        if (spec.cropToolbarTitle != null) {
            options.setToolbarTitle(spec.cropToolbarTitle);
        }
        UCrop crop = UCrop.of(uris.get(0), destination).withOptions(options);
        if (spec.circleCrop) {
            crop.withAspectRatio(1, 1);
        }
        crop.start(this, REQUEST_CODE_CROP);
    }

    private void answer(ArrayList<Uri> uris, Intent crop) {
        Intent result = new Intent();
        if (crop != null && crop.getExtras() != null) {
            result.putExtras(crop.getExtras());
        }
        result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // a crop given up leaves nothing picked
            if (requestCode == REQUEST_CODE_CROP) {
                selected.clear();
                apply.setEnabled(false);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        if (requestCode == REQUEST_CODE_CAPTURE) {
            picked(new ArrayList<>(Collections.singletonList(mediaStoreCompat.getCurrentPhotoUri())));
        } else if (requestCode == REQUEST_CODE_CROP) {
            answer(new ArrayList<>(selected), data);
        }
    }

    private TextView label(String text, int pad) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
