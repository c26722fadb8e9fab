/*
 * Shows the bundled gallery photos as a grid of thumbnails and lets the user open one, share it or
 * set it as the wallpaper. onCreate sizes square columns from the display and attaches
 * PhotoAdapter. Its view holders open the detail screen on tap and build a context menu on long
 * press, and each menu item's id carries the adapter position. onContextItemSelected sends the
 * wallpaper choice through a storage permission check into setAsWallpaper. That method either
 * copies the asset to public Pictures storage, registers it in MediaStore and offers an
 * attach-data chooser, or writes the asset directly through WallpaperManager. The shared
 * wallpaperSetPending flag links those direct writes to WallpaperChangeReceiver, which reports
 * success when the system broadcasts a wallpaper change.
 */
package com.pelnoro.bestanime.wallpaperhd;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery126197 extends AndromoActivity {

    @Override
    protected boolean isParentReachable() {
        // The parent screen counts as reachable only when the shared static ThemeHelper reports
        // that the current theme matches "material".
        return sHelper.matchesTheme(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Gallery126197_activity_title);
    }

    /**
     * -1 is the not-yet-loaded sentinel; onCreate replaces it with the ConfigHelper value only
     * while it still holds -1.
     */
    int configId = -1;

    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }


    /**
     * In onCreate, 1 selects a GridLayoutManager plus spacing decoration, and 0 or any other value
     * selects a single-column LinearLayoutManager.
     */
    private int layoutType = 1;
    private static AndromoActivity.ThemeHelper sHelper = new AndromoActivity.ThemeHelper();


    /**
     * Handles menu click events.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private Uri buildImageUri(int selectionId, boolean forWallpaper) {
        Uri fileUri = null;
        String assetFilePath = getImagePath(selectionId);
        if (assetFilePath != "") {
            Uri imageUri = Uri.parse(assetFilePath);
            if (imageUri != null) {
                File destinationFile = null;
                String imageFileName = imageUri.getLastPathSegment();
                // Keeps the extension together with its dot, e.g. "folder/cat.png" gives ".png";
                // both branches below compute it again the same way.
                String fileType = imageFileName.substring(imageFileName.lastIndexOf("."));
                String fileName;
                if (forWallpaper) {
                    fileName = "wallpaper";
                    if (imageFileName == null || "".equals(imageFileName)) {
                        fileType = ".jpg";
                    } else {
                        fileType = imageFileName.substring(imageFileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    fileName = "image";
                    if (imageFileName == null || "".equals(imageFileName)) {
                        fileType = ".jpg";
                    } else {
                        fileName = imageFileName;
                        fileType = imageFileName.substring(imageFileName.lastIndexOf("."));
                    }
                }

                File destDir;
                // On FROYO and later the platform's public Pictures directory is used, while
                // earlier releases build the same path by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Best Anime Wallpepr HD");
                } else {
                    destDir = new File(
                            Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Best Anime Wallpepr HD");
                }
                // mkdirs also creates missing parents; its result is not checked, so a directory
                // that could not be made shows up as an IOException from the copy below.
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }

                String destPath = destDir.getAbsolutePath();
                if (destPath != null) {
                    destPath = findAvailableFileUri(destPath, fileName, fileType);
                }
                if (destPath != null) {

                    fileUri = Uri.parse(destPath);
                    if (fileUri != null) {
                        destinationFile = new File(fileUri.getPath());
                    }
                }
                if (destinationFile != null) {
                    try {
                        // copy the image asset to the destination location
                        AssetManager am = this.getResources().getAssets();
                        // openFd throws an IOException when the asset cannot be opened as a file
                        // descriptor; that case is handled by the catch below.
                        AssetFileDescriptor afd = am.openFd(assetFilePath);
                        copyAssetToFile(afd, destinationFile);

                        // Asks the media scanner to index the new file so it shows up in gallery
                        // apps and in MediaStore queries such as the one in setAsWallpaper.
                        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                        sendBroadcast(mediaScannerIntent);
                    } catch (IOException e) {
                        // The partly written file is deleted and a toast is shown, but fileUri
                        // keeps the value set above and is still returned to the caller.
                        e.printStackTrace();
                        destinationFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }

                }
            }
        }
        return fileUri;
    }

    /**
     * Maps a selection position to the asset path under the gallery folder, or to "" when that
     * array entry is empty. It indexes Gallery126197_photo_files, while the adapter shows
     * Gallery126197_photo_index_files, so both arrays must list the same photos in the same order
     * for a position to mean the same photo.
     */
    private String getImagePath(int selectionId) {
        String[] files = getResources().getStringArray(R.array.Gallery126197_photo_files);
        return (files[selectionId] != "")
                ? "Gallery126197/gallery_736861_622955_126197/" + files[selectionId] : "";
    }

    /**
     * Finds an available filename with the specified path, file name, and file type.
     * This is used to save files to the SD Card without overwriting existing files of the same name.
     */
    private static String findAvailableFileUri(String destPath, String fileName, String fileType) {
        int i = 0;
        String candidateName = fileName + fileType;

        File destinationFile = new File(destPath, candidateName);
        while (destinationFile.exists()) {
            i++;
            candidateName = fileName + i + fileType;
            destinationFile = new File(destPath, candidateName);
        }
        return "file://" + destPath + File.separator + candidateName;
    }

    /**
     * Streams the asset into destinationFile in 8 KB chunks, replacing any content already there;
     * callers choose a fresh name first. Errors are logged and rethrown so that buildImageUri can
     * delete the partial file and show its toast.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFile, File destinationFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            byte[] buffer = new byte[8192];
            int read;
            in = new BufferedInputStream(assetFile.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destinationFile));
            // read returns -1 at end of stream, and only the bytes actually read are written, so
            // the final short chunk is copied at its true length.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Runs on both success and failure; closing the buffered output stream also flushes
            // its remaining bytes to the file.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Request code for the storage permission; onContextItemSelected sets it to 2 before asking,
     * which is the value onRequestPermissionsResult matches.
     */
    int permissionRequestCode;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 is the storage request made for a wallpaper. On a grant the wallpaper flow
        // resumes for selectedItemId, the position saved before asking. A denial, or an empty
        // grantResults array as delivered when the request is interrupted, does nothing.
        switch (requestCode){
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(selectedItemId);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Adapter position of the photo that is waiting on the storage permission; the permission
     * callback carries no position, so it is kept here.
     */
    private int selectedItemId;

    /**
     * Sets the photo at imageSelectionId as the wallpaper and does nothing when wallpaperEnabled
     * is false.
     */
    private void setAsWallpaper(int imageSelectionId) {
        if (wallpaperEnabled) {
            // set as wallpaper
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.prefersAttachIntent()) {

                // From GINGERBREAD on, or when WallpaperCompat prefers it, the image is handed to
                // another app through ACTION_ATTACH_DATA, which is given a MediaStore content Uri
                // rather than an asset path.
                if (wallpaperEnabled) {
                    String imagePath = getImagePath(imageSelectionId);
                    if (imagePath != "") {

                        // wallpaperEnabled is true on this path, so the copy is named wallpaper,
                        // wallpaper1 and so on, with the asset's extension.
                        Uri imageUri = buildImageUri(imageSelectionId, wallpaperEnabled);
                        Uri contentUri = null;
                        File file = new File(imageUri.getPath());
                        String filePath = file.getAbsolutePath();
                        // Looks for an existing MediaStore row whose DATA column equals the copied
                        // file's absolute path, for example one added after the media scanner
                        // broadcast sent in buildImageUri.
                        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.Media._ID},
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[] {filePath },
                                null);

                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            contentUri = Uri.withAppendedPath(baseUri, "" + id );
                        } else {
                            // If no row exists yet, one is inserted for the file directly. If the
                            // file is missing, contentUri stays null and no chooser is launched.
                            if (file.exists()) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DATA, filePath);
                                contentUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (contentUri != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(contentUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            String chooserTitle = this.getString(R.string.set_as_chooser_title);
                            Intent chooser = Intent.createChooser(intent, chooserTitle);
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            this.getActivityTitleForAnalytics();

                            try {
                                this.startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                if (WallpaperCompat.hasFallbackChooser()) {
                                    WallpaperCompat.showFallbackChooser(this);
                                } else {
                                    try {
                                        if (imagePath != "") {
                                            try {
                                                // Set before setStream so that
                                                // WallpaperChangeReceiver shows the success toast
                                                // when the system's wallpaper changed broadcast
                                                // arrives; it is cleared again if opening or writing
                                                // the asset fails.
                                                wallpaperSetPending = true;
                                                InputStream is = getResources().getAssets().open(imagePath);
                                                WallpaperManager wallManager = WallpaperManager.getInstance(this);
                                                try {
                                                    wallManager.setStream(is);
                                                } finally {
                                                    is.close();
                                                }
                                                this.getActivityTitleForAnalytics();
                                            } catch (IOException ioe) {
                                                wallpaperSetPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException npe) {

                                    }
                                }
                            }
                        }
                    }
                }

            } else {
                // On this path the asset stream is written straight to WallpaperManager, with no
                // copy to external storage and no MediaStore entry.
                String imagePath = getImagePath(imageSelectionId);
                if (imagePath != "") {
                    try {
                        wallpaperSetPending = true;
                        InputStream is = getResources().getAssets().open(imagePath);
                        WallpaperManager wallManager = WallpaperManager.getInstance(this);
                        try {
                            wallManager.setStream(is);
                        } finally {
                            is.close();
                        }
                        this.getActivityTitleForAnalytics();
                    } catch (IOException ioe) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }

    /**
     * Wallpaper actions are offered only when DeviceCheck.isRestricted returns false; the check
     * runs once, when the activity instance is created.
     */
    private boolean wallpaperEnabled = !DeviceCheck.isRestricted();
    private boolean shareEnabled = true;
    /**
     * True from just before a direct WallpaperManager write until the next wallpaper changed
     * broadcast, or until that write fails.
     */
    private boolean wallpaperSetPending = false;
    private int spareIndex = -1;
    /**
     * Side length in pixels of each square thumbnail, computed in onCreate and applied by each
     * PhotoViewHolder.
     */
    private int columnWidth = 0;
    private int columnCount = 0;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only listens while this activity
     * instance exists.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean returnValue = true;
        int selectionId = item.getItemId();
        // Item ids are adapter positions. NO_POSITION is returned when the holder was not bound,
        // so there is no photo to act on.
        if (selectionId == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }

        // Group ids come from onCreateContextMenu, where 1 is set as wallpaper and 3 is share.
        // That method never adds group 2, which is consumed here without action.
        switch (item.getGroupId()) {

            case 1:
                if (this.wallpaperEnabled) {
                    // The request code and position are stored before any request, because a grant
                    // arrives later in onRequestPermissionsResult, which needs both.
                    this.permissionRequestCode = 2;
                    this.selectedItemId = selectionId;
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // After an earlier denial a dialog explains why the permission is needed,
                        // and only its OK button issues the request. Each break here leaves the
                        // switch, so setAsWallpaper waits for the grant callback.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // explain why the permission is needed, then ask again if the user agrees
                            String message = this.getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(Gallery126197.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    Gallery126197.this.permissionRequestCode);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            break;
                        }
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this.permissionRequestCode);
                        break;
                    }
                    // Reached only when the storage permission is already granted.
                    this.setAsWallpaper(this.selectedItemId);
                }
                break;

            case 2:
                break;

            case 3:
                if (this.shareEnabled) {
                    Intent intent = null;
                    // Nothing is copied for sharing; the stream Uri is the FileAssetProvider
                    // authority followed by the asset path, and an empty path means no intent is
                    // started.
                    String imagePath = this.getImagePath(selectionId);
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    if (imagePath != "") {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.pelnoro.bestanime.wallpaperhd.provider.FileAssetProvider/" + imagePath));
                        intent = Intent.createChooser(intent, this.getString(R.string.share_using));
                    } else {
                        intent = null;
                    }
                    if (intent != null) {
                        this.startActivity(intent);
                    }
                }
                break;

            default:
                returnValue = super.onContextItemSelected(item);
                break;

        }

        // Groups 1, 2 and 3 are reported as handled even when the matching feature is disabled;
        // other groups get the superclass's answer.
        return returnValue;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listens for system wallpaper changes so that direct WallpaperManager writes can be
        // confirmed; it is paired with unregisterReceiver in onDestroy.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangeReceiver, intentFilter);

        if (this.configId == -1) {
            this.configId = ConfigHelper.getConfigValue(this);
        }

        this.setToolbarTitle(R.string.Gallery126197_activity_title);

        this.recyclerView = findViewById(R.id.recycler);

        if (this.recyclerView != null) {

            // Tiles start at a third of the shorter side, the column count is rounded up to cover
            // the width, and the width is then shared evenly. For example, a 1920x1080 display
            // gives 360, then 1920/360 = 5 with a remainder so 6 columns, then 1920/6 = 320 pixels
            // each; a 1080x1920 display gives 3 columns of 360.
            Display display = (( WindowManager ) getSystemService(WINDOW_SERVICE )).getDefaultDisplay();
            this.columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            this.columnCount = display.getWidth() / columnWidth;
            if (this.columnCount < (double) display.getWidth() / this.columnWidth) {
                this.columnCount++;
            }
            this.columnWidth = display.getWidth() / this.columnCount;

            // Declares that the RecyclerView's own size does not change with its adapter contents.
            recyclerView.setHasFixedSize(true);
            switch (this.layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;

                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;

                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;

            }

            this.recyclerView.setLayoutManager(layoutManager);

            this.adapter = new PhotoAdapter(this);

            if (this.layoutType == 1) {
                // Spacing decoration is added only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }

            recyclerView.setAdapter(adapter);

        }


        // The ad layout is set up whether or not the recycler view was found.
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdHelper.setupAdLayout(this, contentAdLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperChangeReceiver);
    }

    /**
     * Supplies one thumbnail per entry of Gallery126197_photo_index_files and loads bitmaps
     * through the shared ImageCache; the item count and positions follow that array.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;

        private ImageCache imageLoader = null;

        int photoArrayRes= R.array.Gallery126197_photo_index_files;
        Resources resources = Gallery126197.this.getResources();
        /**
         * Field initializers run when the adapter is constructed, so the file list is read once
         * per adapter.
         */
        String[] photoFiles = resources.getStringArray(photoArrayRes);
        private Context context;

        public PhotoAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageCache.getInstance(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            if (photoHolder != null) {
                ImageView thumbnail = photoHolder.thumbnail;
                if (thumbnail != null) {
                    // The tag records which asset this thumbnail is waiting for. When the cache
                    // already holds the bitmap it is shown at once and the tag is cleared;
                    // otherwise the tag stays set next to the task handed to the cache.
                    String imagePath = "Gallery126197/gallery_736861_622955_126197/" + photoFiles[position];
                    ImageLoadTask task = new ImageLoadTask(photoHolder.thumbnail, imagePath );
                    photoHolder.thumbnail.setTag(imagePath);
                    BitmapDrawable bitmap = imageLoader.getBitmap(imagePath, task );
                    if (bitmap != null) {
                        thumbnail.setImageDrawable(bitmap);
                        photoHolder.thumbnail.setTag(null);
                    }
                }
            }
        }
        @Override
        public int getItemCount() {
            return photoFiles.length;
        }

        /**
         * Holder for one grid tile; it handles the tap and the long-press context menu for its own
         * position.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            public PhotoViewHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);

                // The context menu listener is attached only when wallpaper or share is enabled,
                // so with both off a long press shows no menu.
                if (Gallery126197.this.wallpaperEnabled || Gallery126197.this.shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Makes each thumbnail a square columnWidth pixels on a side, matching the
                    // columns computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(Gallery126197.this.columnWidth, Gallery126197.this.columnWidth));
                }
            }

            @Override
            public void onClick(View v) {
                // This can be NO_POSITION when the holder is not bound; the value is passed on
                // unchanged as index_position.
                int itemPosition = this.getAdapterPosition();

                try {
                    // The detail activity is looked up by name at runtime; if the class is absent
                    // the exception is swallowed and the tap does nothing.
                    Class detailClass = Class.forName("com.pelnoro.bestanime.wallpaperhd.Gallery126197_Content" );
                    Intent detailIntent = new Intent(Gallery126197.this, detailClass);
                    detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    detailIntent.putExtra("index_position", itemPosition);
                    ActivityNavigator.startActivity(Gallery126197.this, detailIntent);
                } catch (ClassNotFoundException e) {

                }

            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each menu item's id so that onContextItemSelected knows
                // which photo was pressed; there a NO_POSITION id is handed to the superclass.
                int selectionId = this.getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (Gallery126197.this.wallpaperEnabled) {
                    menu.add(1, selectionId, 0, R.string.photo_context_menu_wallpaper);
                }

                if (Gallery126197.this.shareEnabled) {
                    menu.add(3, selectionId, 0, R.string.photo_context_menu_share);
                }

            }

        }

    }



    // pick up the results of the set as wallpaper action and display the result as a toast
    private final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only changes started by this activity's direct writes are reported, while changes
            // from elsewhere find the flag false. Clearing the flag limits the toast to one per
            // write.
            if (Gallery126197.this.wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery126197.this.wallpaperSetPending = false;
            }
        }

    }
}
