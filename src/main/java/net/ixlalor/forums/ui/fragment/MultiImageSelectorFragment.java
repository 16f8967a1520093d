/*
 * Lets the user browse JPEG and PNG images from MediaStore in a grid, grouped by folder, and
 * either pick several up to a limit or preview one. loadImages starts a CursorLoader query. Its
 * cursor goes to SelectImageTask, which walks the rows off the main thread, skips rows whose file
 * is missing and groups images by parent directory. The task publishes the first 1000 images
 * early, then delivers the rest and the folder list to the adapters. The hosting Activity must
 * implement Callback, which receives every selection, unselection, preview, restored selection and
 * camera shot. The selected paths and the camera temp file are saved to and restored from the
 * state bundle under two shared keys.
 */
package net.ixlalor.forums.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixlalor.community.library.media.CameraUtils;
import com.ixlalor.community.library.media.MediaItem;
import com.ixlalor.community.library.util.FileUtils;
import com.ixlalor.lib.widget.ListPopupWindow;
import com.ixlalor.lib.widget.button.OPButton;
import com.ixlalor.platform.library.ui.fragment.BaseFragment;
import androidx.annotation.RequiresPermission;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import io.galvafen.library.common.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.entity.Folder;
import net.ixlalor.forums.entity.Image;
import net.ixlalor.forums.entity.ImageResultEntity;
import net.ixlalor.forums.ui.adapter.FolderAdapter;
import net.ixlalor.forums.ui.adapter.ImageGridAdapter;
import net.ixlalor.forums.util.permissions.PermissionsUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MultiImageSelectorFragment extends BaseFragment {
    /**
     * Request code passed to the camera launch in openCamera and matched again in f0 to pick out
     * the camera result.
     */
    private static final int REQUEST_CAMERA = 61723;
    /**
     * The rest of the class reads columns by position (0 path, 1 display name, 2 date added, 3
     * MIME type, 4 size), so reordering this array changes both the queries and the values read
     * from the cursor.
     */
    private final String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID};
    private Callback callback;
    /**
     * Holds file paths, not Image objects, so membership and removal compare path strings; it is
     * replaced wholesale by default_result in I0 and by the saved list in J0.
     */
    private ArrayList<String> selectedImages = new ArrayList<String>();
    private boolean advanceCameraMode;
    private ImageGridAdapter imageGridAdapter;
    private FolderAdapter folderAdapter;
    /**
     * Written on the main thread in deliverFolders and read on the task's background thread. Once
     * true, later scans stop building folders, so the popup keeps the folder list from the first
     * completed load.
     */
    private volatile boolean folderLoaded = false;
    /**
     * 是否显示拍照图标
     */
    private boolean showCamera = false;
    /**
     * 最大图片选择次数
     */
    private int maxSelectCount;
    private File tempFile;
    private Uri tempUri;
    private FragmentActivity activity;
    private SelectImageTask selectImageTask;
    private ListPopupWindow folderPopupWindow;
    private TextView categoryButton;
    private OPButton previewButton;
    private View footerView;
    private GridView gridView;

    /**
     * Shared by the initial load and by re-selecting the "all" folder; both use loader id 0, so
     * each finished query starts a fresh SelectImageTask.
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Id 0 returns every non-empty JPEG or PNG, newest first by DATE_ADDED.
            if ( id == 0 ) {
                return new CursorLoader( activity,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        projection[4]   + ">0 AND " +
                        "(" + projection[3]   + "=? OR " + projection[3] + "=?) ",
                        new String[]    { "image/jpeg", "image/png" },
                        projection[2]   + " DESC");
            }
            else if ( id == 1 ) {
                // Id 1 keeps non-empty images whose path contains args' "path" string, newest
                // first. Args must be non-null here, or getString throws a NullPointerException.
                return new CursorLoader(    activity,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        projection[4]   + ">0"  + " AND " +
                        projection[0]   + " like ?",
                        new String[]    { "%" + args.getString("path") + "%" },
                        projection[2]   + " DESC");
            }
            // Any other id gets no loader.
            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // After load image resources
            try {
                // Cancels the previous scan before starting a new one, so only the newest cursor
                // feeds the grid and an older task cannot overwrite its result.
                if (selectImageTask != null) {
                    selectImageTask.cancel(true);
                    selectImageTask = null;
                }
                selectImageTask = new SelectImageTask();
                selectImageTask.execute(data);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };


    /**
     * Returns the layout resource for this fragment.
     */
    @Override
    public int F1() {
        return R.layout.fragment_multi_image;
    }

    @Override
    public void E1() {

    }

    @Override
    public void G1() {
    }

    @Override
    public void H1() {

    }

    /**
     * 创建文件夹PopupWindow
     */
    private void setupFolderPopup() {
        // The popup uses the full screen width and 0.5625 of its height; for example, a 1080 by
        // 1920 screen gives a 1080-pixel-wide, 1080-pixel-tall list.
        Point size = getScreenSize(activity);
        int width = size.x;
        int height = (int) (size.y * 0.5625f);

        folderPopupWindow = new ListPopupWindow(activity);
        folderPopupWindow.F(new ColorDrawable(Color.WHITE));
        folderPopupWindow.C(folderAdapter);
        folderPopupWindow.G(width);
        folderPopupWindow.a0(width);
        folderPopupWindow.L(height);

        // footerView must already be bound by I0, which holds because the popup is only built
        // lazily from a click on the category button.
        folderPopupWindow.D(footerView);

        folderPopupWindow.Q(true);
        // Routes item clicks to onFolderItemClick with the clicked position.
        folderPopupWindow.S((parent, view, position, id) -> onFolderItemClick(parent, view, position, id));
    }

    private void readCameraMode() {
        Activity activity = q();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // Stays false unless the extra is present; openCamera passes it to CameraUtils.
                advanceCameraMode = intent.getBooleanExtra("camera_advance_mode", false);
            }
        }
    }

    /**
     * 获取屏幕大小
     */
    private Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // Uses getSize where available and falls back to the older width and height getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(size);
        } else {
            size.set(display.getWidth(), display.getHeight());
        }
        return size;
    }

    /**
     * Folder视图Item点击事件
     */
    private void onFolderItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the new folder in the adapter at once; the popup dismissal and grid switch follow
        // 100 ms later on the calling thread's looper.
        folderAdapter.setSelectedIndex(position);

        Handler handler = new Handler();
        handler.postDelayed(() -> onFolderSelected(position, parent), 100);
    }

    private void onFolderSelected(int position, AdapterView<?> parent) {
        folderPopupWindow.dismiss();

        // Position 0 is the "all images" entry. Instead of reusing cached data it reruns loader 0,
        // whose result replaces the grid through a new SelectImageTask.
        if (position == 0) {
            try {
                activity.getSupportLoaderManager().restartLoader( 0, null, loaderCallbacks);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            categoryButton.setText(R.string.folder_all);
            // The camera cell appears only in the "all" view and only when show_camera allowed it.
            if (showCamera) {
                imageGridAdapter.setShowCamera(true);
            } else {
                imageGridAdapter.setShowCamera(false);
            }
        } else {
            // Other folders reuse the images already grouped by addToFolder, so no query runs.
            // Selection marks must be re-applied because setImages gives the grid a new list.
            Folder folder = (Folder) parent.getAdapter().getItem(position);
            if (null != folder) {
                imageGridAdapter.setImages(folder.images);
                categoryButton.setText(folder.name);
                if (null != selectedImages && !selectedImages.isEmpty()) {
                    // 需要将已经选择的信息保存到文件夹数据中
                    imageGridAdapter.restoreSelection(selectedImages);
                }
            }
            imageGridAdapter.setShowCamera(false);
        }
        // 滑动到最初始位置
        gridView.smoothScrollToPosition(0);
    }

    /**
     * 显示文件夹
     */
    private void toggleFolderPopup(View anchorView) {
        // Built on first use, after I0 has created folderAdapter and footerView.
        if (folderPopupWindow == null) {
            setupFolderPopup();
        }

        if (folderPopupWindow.a()) {
            folderPopupWindow.dismiss();
        } else {
            folderPopupWindow.show();
            int index = folderAdapter.getSelectedIndex();
            // Shifts every index except 0 down by one before scrolling the popup; a selected index
            // of 3 gives 2, and 0 stays 0.
            index = index == 0 ? index : index - 1;
            folderPopupWindow.c().setSelection(index);
        }
    }

    /**
     * GridView Item点击事件
     */
    private void onImageItemClick(int mode, AdapterView<?> parent, View view, int position, long id) {
        // 如果显示照相机，并且position是0，点击会打开相机
        if (imageGridAdapter.isShowCamera()) {
            // With the camera cell shown, position 0 opens the camera. When the selection is full,
            // a toast appears instead.
            if (position == 0) {
                if (maxSelectCount == selectedImages.size()) {
                    UIHelper.showToast(activity, R.string.msg_amount_limit);
                } else {
                    openCamera();
                }
                return;
            }
            selectImage((Image) parent.getAdapter().getItem(position), mode);
        } else {
            selectImage((Image) parent.getAdapter().getItem(position), mode);
        }
    }

    /**
     * Mode comes from select_count_mode. Mode 1 toggles the path in selectedImages and updates the
     * preview label. Mode 0 only reports a preview. Any other value does nothing. A null item is
     * ignored.
     */
    private void selectImage(Image item, int mode) {
        if (null == item) {
            return;
        }
        // 1: 多选模式，0: 仅预览
        if (mode == 1) {
            if (selectedImages.contains(item.path)) {
                selectedImages.remove(item.path);
                if (!selectedImages.isEmpty()) {
                    previewButton.setEnabled(true);
                    // The label shows the count; for example, after removing one of three selected
                    // images it reads the preview text followed by "(2)".
                    previewButton.setText(K().getString(R.string.preview) + "(" + selectedImages.size() + ")");
                } else {
                    previewButton.setEnabled(false);
                    previewButton.setText(R.string.preview);
                }
                if (callback != null) {
                    callback.onImageUnselected(item.path);
                }
            } else {
                // The limit is checked by equality before adding, so with max 9 and 9 selected the
                // tap is refused. The adapter toggle below is then skipped, so grid and list stay
                // in step.
                if (maxSelectCount == selectedImages.size()) {
                    UIHelper.showToast(activity, R.string.msg_amount_limit);
                    return;
                }
                selectedImages.add(item.path);
                previewButton.setEnabled(true);
                previewButton.setText(K().getString(R.string.preview) + "(" + selectedImages.size() + ")");
                if (callback != null) {
                    callback.onImageSelected(item.path);
                }
            }
            // Runs after the list and callback update for both add and remove, so the grid's marks
            // follow selectedImages.
            imageGridAdapter.toggleSelection(item);
        } else if (mode == 0) {
            if (callback != null) {
                callback.onImagePreview(item.path);
            }
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Keeps the path CameraUtils reports so f0 can hand the file to the callback. If no item
        // or path comes back, tempFile keeps its earlier value.
        MediaItem item = CameraUtils.launchCameraFromFragment(this, advanceCameraMode, REQUEST_CAMERA);
        if (item != null && !TextUtils.isEmpty(item.path)) {
            tempFile = new File(item.path);
        }
    }

    private void cancelSelectTask() {
        // cancel(true) may interrupt the background scan; queryImages also checks isCancelled
        // between rows and stops.
        if (null != selectImageTask && !selectImageTask.isCancelled()) {
            selectImageTask.cancel(true);
        }
    }

    @Override
    public void D0(int requestCode, String[] permissions, int[] grantResults) {
        super.D0(requestCode, permissions, grantResults);
        // Lets EasyPermissions run the @AfterPermissionGranted(93) method, loadImages, when that
        // request is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void F0(Bundle outState) {
        super.F0(outState);
        // 保存拍照的临时文件
        outState.putSerializable("key_temp_file", tempFile);
        outState.putStringArrayList("key_selected_image_list", selectedImages);
    }

    @Override
    public void H0() {
        super.H0();
        // Stops any running scan so it does not keep delivering into this fragment's adapters.
        cancelSelectTask();
    }

    @Override
    public void I0(View view, @Nullable Bundle savedInstanceState) {
        super.I0(view, savedInstanceState);
        // When max_select_count is absent, getInt yields 0, and the equality checks then block the
        // first selection.
        maxSelectCount = v().getInt("max_select_count");
        int selectedMode = v().getInt("select_count_mode");
        // A preset selection is taken only in multi-select mode and only when it is non-empty.
        if (selectedMode == 1) {
            ArrayList<String> tmp = v().getStringArrayList("default_result");
            if (tmp != null && !tmp.isEmpty()) {
                selectedImages = tmp;
            }
        }

        v().getString("file_name_format");
        // show_camera defaults to true here, overriding the field's false initial value.
        showCamera = v().getBoolean("show_camera", true);

        imageGridAdapter = new ImageGridAdapter(activity, showCamera, 3);
        // 是否显示选择指示器
        imageGridAdapter.setMultiSelect(selectedMode == 1);

        // footer
        footerView = view.findViewById(R.id.footer);

        // folder
        if (v().getBoolean("show_path", true)) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
        categoryButton = (TextView) view.findViewById(R.id.category_btn);
        categoryButton.setText(R.string.folder_all);
        categoryButton.setOnClickListener(v -> toggleFolderPopup(v));

        // button
        previewButton = (OPButton) view.findViewById(R.id.preview);
        // With a preset selection, the button keeps its layout state here; selectImage updates the
        // label on the next toggle.
        if (null == selectedImages || selectedImages.size() <= 0) {
            previewButton.setText(R.string.preview);
            previewButton.setEnabled(false);
        }
        previewButton.setOnClickListener(v -> {
        });

        gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setAdapter(imageGridAdapter);
        // The mode read above decides what a tap does: 1 toggles selection, 0 previews.
        gridView.setOnItemClickListener((parent, v, position, id) -> onImageItemClick(selectedMode, parent, v, position, id));

        folderAdapter = new FolderAdapter(activity);

        // Reads the advanced camera flag from the host's launch intent before any camera tap can
        // use it.
        readCameraMode();
    }

    @Override
    public void J0(@Nullable Bundle savedInstanceState) {
        super.J0(savedInstanceState);
        // 恢复保存的状态
        if (savedInstanceState != null) {
            // Overrides any default_result taken in I0 with the saved selection and tells the
            // host. callback is already set by h0 at this point.
            tempFile = (File) savedInstanceState.getSerializable("key_temp_file");
            ArrayList<String> tmp = savedInstanceState.getStringArrayList("key_selected_image_list");
            if (null != tmp) {
                selectedImages = tmp;
                callback.onImagesRestored(tmp);
            }
        }
    }

    /**
     * 加载图片
     */
    @AfterPermissionGranted(93)
    @RequiresPermission
    public void loadImages() {
        try {
            // initLoader reuses an existing loader 0 if one is present, and it is also invoked
            // after a permission grant through the annotation.
            activity.getSupportLoaderManager().initLoader( 0, null, loaderCallbacks);   // 获取所有图片
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void e0(@Nullable Bundle savedInstanceState) {
        super.e0(savedInstanceState);
        // 判断读写权限，决定是否加载图片
        PermissionsUtil.checkPermissions(
                this,
                false,
                93,
                () -> loadImages());
    }

    @Override
    public void f0(int requestCode, final int resultCode, final Intent data) {
        super.f0(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // A successful shot is reported only if openCamera recorded a file. Any other result
            // code removes the media entry through FileUtils.
            if (resultCode == Activity.RESULT_OK) {
                if (null != tempFile) {
                    if (null != callback) {
                        callback.onCameraImageTaken(tempFile);
                    }
                }
            } else {
                FileUtils.deleteMediaUri(y(), tempUri);
            }
        }
    }

    @Override
    public void h0(Context context) {
        super.h0(context);

        // The cast throws ClassCastException if the host is not a FragmentActivity; the cached
        // activity serves loaders, toasts and the liveness checks in SelectImageTask.
        this.activity = (FragmentActivity) context;

        try {
            // Fails fast when the host does not implement Callback, since selection, restore and
            // camera results all report through it.
            callback = (Callback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The popup is sized once from the screen in setupFolderPopup, so an open popup is closed
        // when the configuration changes.
        if (folderPopupWindow != null) {
            if (folderPopupWindow.a()) {
                folderPopupWindow.dismiss();
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Runs one scan per loader result: doInBackground walks the cursor into images and folders,
     * onProgressUpdate shows the first 1000 images early, and onPostExecute appends the remainder
     * and sets folders. Each stage stops when the task is cancelled or the activity is finishing
     * or destroyed.
     */
    private class SelectImageTask extends AsyncTask<Cursor, List<Image>, ImageResultEntity> {

        public SelectImageTask() {
        }

        private int getColumnIndex(Cursor cursor, String columnName) {
            // Returns -1 for a null or closed cursor, an empty name, or a lookup that throws;
            // callers treat any negative index as a missing column.
            int result = -1;
            if (!isCursorValid(cursor)
                    || TextUtils.isEmpty(columnName)) {
                return result;
            }
            try {
                result = cursor.getColumnIndex(columnName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        private Folder findFolder(String folderPath, List<Folder> folders) {
            if (null == folders || folders.isEmpty()) {
                return null;
            }
            // Linear scan by absolute directory path, so a new image costs one string compare per
            // folder found so far.
            for (Folder folder : folders) {
                if (TextUtils.equals(folder.path, folderPath)) {
                    return folder;
                }
            }

            return null;
        }

        private Image buildImage(String path, Cursor cursor) {
            if (!isCursorValid(cursor)
                    || TextUtils.isEmpty(path)) {
                return null;
            }
            // Rows whose file no longer exists on disk are skipped, so the grid and folders list
            // only files that were present during the scan.
            if ( !isFileExists( path ) ) {
                return null;
            }
            String displayName = getString( cursor, projection[1]);
            long dateTime = getLong(cursor, projection[2]);
            return new Image(path, displayName, dateTime);
        }

        private ImageResultEntity queryImages(Cursor[] cursors) {
            try {
                // Returns null when there is no cursor, the task is cancelled, the activity is
                // gone, or the cursor is closed or empty; onPostExecute then changes nothing.
                if (null == cursors || cursors.length == 0
                        || isCancelled()
                        || isActivityGone()) {
                    return null;
                }
                Cursor data = cursors[0];
                if (!isCursorValid(data)
                        || data.getCount() <= 0) {
                    return null;
                }

                List<Image> images = new ArrayList<>();
                List<Image> firstPageImages = new ArrayList<>();
                List<Folder> folders = new ArrayList<>();
                boolean hasFirstPage = false;
                if (isCursorValid(data)) {
                    data.moveToFirst();
                }
                boolean hasNext;
                do {
                    try {
                        if (isCancelled()
                                || !isCursorValid(data)
                                || isActivityGone()) {
                            break;
                        }
                        String path = getString(data, projection[0]);
                        Image image = buildImage(path, data);
                        if (null != image) {
                            images.add(image);
                            // firstPageImages stops growing at 1000 and is published exactly once,
                            // when images reaches 1000.
                            if (firstPageImages.size() < 1000) {
                                firstPageImages.add(image);
                            }
                            // 第一页（1000张）已满，先行显示
                            if (images.size() == 1000) {
                                hasFirstPage = true;
                                publishProgress(new List[]{firstPageImages});
                            }

                            // Folder grouping is skipped once a previous load has delivered
                            // folders.
                            if (!folderLoaded) {
                                addToFolder(path, image, folders);
                            }
                        }
                        if (!isCursorValid( data ) ) {
                            break;
                        }
                        // Any exception while reading a row ends the loop; images gathered so far
                        // are still returned.
                        hasNext = data.moveToNext();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        break;
                    }
                } while (hasNext);

                List<Image> resultImages = images;
                if (hasFirstPage) {
                    // When a first page was published, the result holds only the later images. For
                    // example, 2500 images give progress with 1000 and a result of 1500 to append.
                    // Exactly 1000 gives an empty remainder. Fewer than 1000 give no progress and
                    // the full list.
                    resultImages = resultImages.subList(firstPageImages.size(), images.size());
                }
                return new ImageResultEntity(resultImages, folders, hasFirstPage);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        private Long getLong(Cursor cursor, String keyName) {
            if (!isCursorValid(cursor)
                    || TextUtils.isEmpty(keyName)) {
                // Missing or unreadable values become 0, so such an image gets a date of 0.
                return Long.valueOf(0);
            }
            int columnIndex = getColumnIndex(cursor, keyName);
            try {
                if (!isCursorValid(cursor)
                        || columnIndex <= -1) {
                    return Long.valueOf(0);
                }
                return cursor.getLong(columnIndex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return Long.valueOf(0);
        }

        private String getString(Cursor cursor, String keyName) {
            if (!isCursorValid(cursor)
                    || TextUtils.isEmpty(keyName)) {
                // Falls back to an empty string; buildImage rejects an empty path, and a display
                // name may end up empty.
                return "";
            }
            int columnIndex = getColumnIndex(cursor, keyName);
            try {
                if (!isCursorValid(cursor)
                        || columnIndex <= -1) {
                    return "";
                }
                return cursor.getString(columnIndex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return "";
        }

        private boolean isCursorValid(Cursor cursor) {
            return cursor != null && !cursor.isClosed();
        }

        private boolean isFileExists(String path) {
            return !TextUtils.isEmpty( path ) &&
                    new File( path ).exists();
        }

        private boolean isActivityGone() {
            return  activity == null || activity.isFinishing() || activity.isDestroyed() ;
        }

        @Override
        protected ImageResultEntity doInBackground(Cursor... params) {
            return queryImages( params );
        }

        /**
         * Replaces the grid for the first page or a small load, and appends for the remainder.
         * Selection is restored only after a replace, and an empty list leaves the grid unchanged.
         */
        private void deliverImages(List<Image> images, boolean hasFirstPage) {
            if ( isActivityGone() ) {
                return;
            }
            if (images != null && !images.isEmpty()) {
                if (hasFirstPage) {
                    imageGridAdapter.addImages(images);
                } else {
                    imageGridAdapter.setImages(images);
                }
            }

            if (!hasFirstPage && null != selectedImages && !selectedImages.isEmpty()) {
                imageGridAdapter.restoreSelection(selectedImages);
            }
        }

        private void deliverFolders(List<Folder> folders) {
            if ( isActivityGone() ) {
                return;
            }

            // Only the first delivery sets folders, even when the list is empty; after that,
            // folderLoaded makes later scans skip grouping.
            if (!folderLoaded && null != folders) {
                folderAdapter.setFolders(folders);
                folderLoaded = true;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ImageResultEntity result) {
            super.onPostExecute( result );

            if (null == result || isCancelled() ||
                    isActivityGone() ) {
                return;
            }
            deliverImages(result.getImages(), result.isAdd());
            deliverFolders(result.getCategoryImageFolder());
        }

        /**
         * Groups by parent directory: for example, a path ending in Camera/a.jpg joins the folder
         * whose name is Camera. The first image met becomes the cover, which for loader 0's
         * newest-first order is the folder's newest image.
         */
        private void addToFolder(String imagePath, Image image, List<Folder> folders) {
            if (TextUtils.isEmpty(imagePath) || image == null || null == folders) {
                return;
            }
            File imageFile = new File(imagePath);
            File folderFile = imageFile.getParentFile();
            // Images with no parent directory on disk are left out of every folder but stay in the
            // main list.
            if (null == folderFile || !folderFile.exists()) {
                return;
            }
            String folderPath = folderFile.getAbsolutePath();
            if (TextUtils.isEmpty(folderPath)) {
                return;
            }
            Folder folder = findFolder(folderPath, folders);
            if (null == folder) {
                folder = new Folder();
                folder.name = folderFile.getName();
                folder.path = folderPath;
                folder.cover = image;
                List<Image> imageList = new ArrayList<>();
                imageList.add(image);
                folder.images = imageList;
                folders.add(folder);
            } else {
                folder.images.add(image);
            }

        }

        @Override
        protected void onProgressUpdate(List<Image>... values) {
            super.onProgressUpdate( values );

            if ( values == null
                    || values.length == 0 ) {
                return;
            }

            if (isActivityGone()
                    || isCancelled()) {
                return;
            }
            // Progress carries the first 1000 images and is delivered as a replacement, which also
            // restores selection marks.
            deliverImages(values[0], false);
        }

    }

    /**
     * Implemented by the hosting Activity, which h0 enforces; every callback is invoked on the
     * main thread from UI events, state restore or activity results.
     */
    public interface Callback {
        /**
         * 图像恢复
         */
        void onImagesRestored(ArrayList<String> images);

        /**
         * 图片选中
         */
        void onImageSelected(String path);

        /**
         * Called for a tap in preview-only mode (mode 0) with the tapped image's path.
         */
        void onImagePreview(String imagePath);

        /**
         * 图片取消选中
         */
        void onImageUnselected(String path);

        /**
         * 相机拍照完成后，返回图片文件
         */
        void onCameraImageTaken(File imageFile);
    }

}
