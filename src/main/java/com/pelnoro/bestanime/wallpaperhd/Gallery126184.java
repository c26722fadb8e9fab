/*
 * Shows the bundled asset photos as square thumbnails in a grid (or a list), opens a detail screen
 * on tap, and offers a long-press menu to set a photo as wallpaper or share it. Setting a
 * wallpaper first needs storage write permission: the menu handler stores the position and request
 * code 2, then either applies at once or waits for onRequestPermissionsResult. applyWallpaper
 * copies the asset into a public Pictures folder, finds or creates its MediaStore record and hands
 * that URI to an "attach data" chooser, with a WallpaperManager stream as the fallback. The
 * wallpaperPending flag links that direct path to a receiver, registered in onCreate and
 * unregistered in onDestroy, which shows a success toast when the system reports a wallpaper
 * change.
 */
package com.pelnoro.bestanime.wallpaperhd;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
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

public class Gallery126184 extends AndromoActivity {
	
	/**
	 * Static, so one helper is shared by every instance; only isParentReachable uses it.
	 */
	private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();
	
	/**
	 * -1 means not yet loaded; onCreate fills it from ConfigHelper only while it still holds -1.
	 */
	int galleryId = -1;
	/**
	 * Set to 2 before a permission request so that onRequestPermissionsResult can match the reply
	 * in its case 2.
	 */
	int permissionRequestCode = 0;
	/**
	 * Holds the adapter position across the asynchronous permission request, so the wallpaper
	 * applied after approval is the one that was long-pressed.
	 */
	private int pendingItemId = 0;
	private int selectedIndex = -1;
	/**
	 * Computed once when the activity is built; it decides whether the wallpaper menu entry is
	 * added and whether applyWallpaper does anything.
	 */
	private boolean wallpaperAllowed = !DeviceCheck.isRestricted();
	private boolean shareAllowed = true;
	/**
	 * Set only on the direct WallpaperManager path; WallpaperSetReceiver reads it to decide
	 * whether to toast and then clears it.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoAdapter adapter;
	/**
	 * Both values stay 0 until onCreate derives them from the display size.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;

	// 0 = list, 1 = grid
	private int layoutType = 1;
	
	/**
	 * Prepares the specified asset file to be used for wallpaper and returns
	 * the URI used to access the wallpaper file.
	 */
	private Uri prepareWallpaperUri(int position, boolean autoName) {
		
		Uri wallpaperUri = null;
		File wallpaperFile = null;
		String photoPath = getPhotoPath(position);
		if (photoPath != "") {
			// The photo path refers to an asset. It is copied to a file in the Pictures directory
			// so that it can be used as a wallpaper by Android
			Uri photoUri = Uri.parse(photoPath);
			if (photoUri != null) {
				String wallpaperName = photoUri.getLastPathSegment();
				// The extension keeps its dot, e.g. "sky.png" gives ".png".
				String wallpaperExtension = wallpaperName.substring(wallpaperName.lastIndexOf("."));
				String autoFileName = wallpaperName;
				// With autoName the base becomes "wallpaper" and the source extension is kept, so
				// "sky.png" is saved as wallpaper.png, or wallpaper1.png if that name is taken.
				if (autoName) {
					// Use "wallpaper" as the base file name
					if (wallpaperName != null && !"".equals(wallpaperName)) {
						autoFileName = "wallpaper";
						wallpaperExtension = wallpaperName.substring(wallpaperName.lastIndexOf("."));
					} else {
						autoFileName = "wallpaper";
						wallpaperExtension = ".jpg";
					}
				} else {
					if (wallpaperName == null || "".equals(wallpaperName)) {
						autoFileName = "image";
						wallpaperExtension = ".jpg";
					}
				}
				
				// Save the image to the Pictures/Best Anime Wallpepr HD directory
				File picturesPath;
				// getExternalStoragePublicDirectory exists from API 8 on; older builds assemble
				// the same Pictures path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					picturesPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Best Anime Wallpepr HD");
				} else {
					picturesPath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Best Anime Wallpepr HD");
				}
				if (!picturesPath.exists()) {
					picturesPath.mkdirs();
				}
				// Get a unique file path in case of conflicting file names
				String picturesPathName = picturesPath.getAbsolutePath();
				if (picturesPathName != null) {
					String newPicturesPathName = uniqueFilePath(picturesPathName, autoFileName, wallpaperExtension);
					if (newPicturesPathName != null) {
						picturesPathName = newPicturesPathName;
					}
				}
				if (picturesPathName != null) {
					// The URI is assigned before the copy runs. It is returned even if the copy
					// below throws, after the partial file is deleted so that nothing is offered.
					// It is null only when no photo path or URI was produced.
					wallpaperUri = Uri.parse(picturesPathName);
					if (wallpaperUri != null) {
						wallpaperFile = new File(wallpaperUri.getPath());
					}
				}
				if (wallpaperFile != null) {
					try {
						// Copy the asset to a wallpaper file
						AssetFileDescriptor photoAsset = getResources().getAssets().openFd(photoPath);
						copyAssetToFile(photoAsset, wallpaperFile);
						
						// Inform the media scanner of the existence of the wallpaper file
						// so that it shows up in the Gallery
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, wallpaperUri);
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
						// Removes whatever part of the copy was written, so no broken image stays
						// in the Pictures folder.
						wallpaperFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		return wallpaperUri;
	}

	private String getPhotoPath(int position) {
		Resources photosRes = getResources();
		int photoFilesRes = R.array.Gallery126184_photo_files;
		String[] photoFiles = photosRes.getStringArray(photoFilesRes);
		// Prefixes the asset folder to the file name; a blank array entry yields "" and callers
		// skip it. The position must lie inside the array.
		return photoFiles[position] != "" ? "Gallery126184/gallery_736861_622955_126184/"+photoFiles[position] : "";
	}
	
	/**
	 * Returns a unique file path if the specified file path already exists.  For example,
	 * if "file:///path/to/file.jpg" exists, then "file:///path/to/file1.jpg" will be returned instead.
	 */
	private static String uniqueFilePath(String parent, String baseName, String extension) {
		String chosenName = baseName + extension;
		File chosenFile = new File(parent, chosenName);
		int incrementor = 0;
		while (chosenFile.exists()) {
			incrementor++;
			chosenName = baseName + incrementor + extension;
			chosenFile = new File(parent, chosenName);
		}
		return "file://" + parent + File.separator + chosenName;
	}
	
	/**
	 * Copies the specified asset to the given file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor sourceAsset, File destinationFile) throws IOException {
	    BufferedInputStream is = null;
	    BufferedOutputStream os = null;
	    try {
	        // Copies in 8 KB blocks; read returns how many bytes it filled, or -1 at the end of
	        // the asset.
	        byte[] buf = new byte[8192];
	        is = new BufferedInputStream(sourceAsset.createInputStream());
	        os = new BufferedOutputStream(new FileOutputStream(destinationFile));
	        int c;
	        while ((c = is.read(buf)) != -1) {
	            os.write(buf, 0, c);
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	        // Rethrown so prepareWallpaperUri can delete the partial file and show the failure
	        // toast.
	        throw e;
	    } finally {
	        try {
	            // Closing the buffered output stream also flushes its last block into the file.
	            if (is != null) is.close();
	            if (os != null) os.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	            throw e;
	        }
	    }
	}
	
	/**
	 * Attempts to set the wallpaper to the specified asset file.  This should be
	 * called only if setting the wallpaper is allowed as specified by wallpaperAllowed.
	 */
	private void applyWallpaper(int position) {
		
		Uri wallpaperUri = null;
		if (wallpaperAllowed) {
			// From API 9, or when WallpaperCompat asks for it, the photo is offered to a chooser
			// of apps that take image data; otherwise the else branch sets it directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.prefersAttachIntent()) {
		
				if (wallpaperAllowed) {
					String photoPath = getPhotoPath(position);
					if (photoPath != "") {
						// wallpaperAllowed is true here, so it also serves as autoName and the
						// copy gets the "wallpaper" base name.
						Uri fileUri = prepareWallpaperUri(position, wallpaperAllowed);
						
						File wallpaperFile = new File(fileUri.getPath());
			            // Look up the wallpaper file in the MediaStore
			            ContentResolver cr = getContentResolver();
			            String path = wallpaperFile.getAbsolutePath();
			            Uri pictureUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			            // Finds the MediaStore row whose DATA column equals the copied file's
			            // absolute path.
			            String selection = MediaStore.Images.ImageColumns.DATA + "=? ";
			            String selectionArgs[] = {path};
			            Cursor cursor = cr.query(pictureUri, new String[] { MediaStore.Images.ImageColumns._ID }, selection, selectionArgs, null);
			            // On a match the URI becomes the images content URI with the row id
			            // appended, e.g. ".../images/media/42".
			            if (cursor != null && cursor.moveToFirst()) {
			            	// File exists in MediaStore
				            wallpaperUri = Uri.withAppendedPath(
				                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				                    String.valueOf(cursor.getInt(cursor
				                            .getColumnIndex(MediaStore.MediaColumns._ID))));
			            }else if(wallpaperFile.exists()){
			            	// File does not exist in MediaStore; create record
			                ContentValues values = new ContentValues();
			                // The copy has no row yet, so one is inserted with only its path, and
			                // insert returns the new content URI; nothing is inserted if the copy
			                // is missing.
			                values.put(MediaStore.Images.Media.DATA, path);
			                wallpaperUri = getContentResolver().insert(
			                		MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			            }
			            if (cursor != null) cursor.close();
			            
						// A null URI here means neither lookup nor insert succeeded, so nothing is
						// launched.
						if (wallpaperUri != null) {
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(wallpaperUri, "image/*");
							// The MIME type goes in both the data type and a "mimeType" extra.
							intent.putExtra("mimeType", "image/*");
							Intent wallpaperPicker = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							wallpaperPicker.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							
							getActivityTitleForAnalytics();
							try {
								startActivity(wallpaperPicker);
							} catch (ActivityNotFoundException ex) {
								// Reached when no app handles the chooser intent; the compat
								// fallback chooser is tried before the direct WallpaperManager
								// route.
								if (WallpaperCompat.hasFallbackChooser()) {
									WallpaperCompat.showFallbackChooser(this);
								} else {
									try {
										// No activity can handle the Intent; set the wallpaper directly
										if (photoPath != "") {
											try {
												// Set before setStream, so the change broadcast that
												// setStream triggers already sees it true; an
												// IOException clears it again.
												wallpaperPending = true;
												InputStream photoStream = getResources().getAssets().open(photoPath);
												try {
													WallpaperManager.getInstance(this).setStream(photoStream);
												} finally {
													// Closed in finally so the asset stream is released
													// even when setStream throws.
													photoStream.close();
												}
												getActivityTitleForAnalytics();
											} catch (IOException ex2) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException e) {
										
									}
								}
							}
						}
					}
				}
			} else {
				// Set the wallpaper directly through the WallpaperManager
				String photoPath = getPhotoPath(position);
				// Direct path: the asset bytes go straight to WallpaperManager without a copy in
				// Pictures.
				if (photoPath != "") {
					try {
						wallpaperPending = true;
						InputStream photoStream = getResources().getAssets().open(photoPath);
						try {
							WallpaperManager.getInstance(this).setStream(photoStream);
						} finally {
							photoStream.close();
						}
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery126184_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// The parent screen can be reached only under the "material" theme.
		return themeHelper.matchesTheme(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean success = true;
		int pos = -1;
		// The menu item id carries the adapter position and the group id carries the action: 1 for
		// wallpaper, 3 for share, as set in onCreateContextMenu.
		if (item.getItemId() != RecyclerView.NO_POSITION) {
			pos = item.getItemId();
		}
		if (pos != -1) {
			switch (item.getGroupId()) {
				case 1: // Set As
					if (wallpaperAllowed) {
						// Confirm permission to write photo, if necessary
						permissionRequestCode = 2;
						pendingItemId = pos;
						// With permission already granted the wallpaper is applied at once;
						// otherwise approval arrives later through onRequestPermissionsResult with
						// code 2.
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)	== PackageManager.PERMISSION_GRANTED) {
							applyWallpaper(pendingItemId);
						} else {
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								String message = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
									@Override
									public final void onClick(DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												// The request runs only when OK is pressed; Cancel
												// closes the dialog and nothing happens.
												ActivityCompat.requestPermissions(Gallery126184.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
												break;
										}
									}
								};
								// Shown when the user has refused before, so they see why storage
								// access is needed before being asked again.
								new android.support.v7.app.AlertDialog.Builder(this)
													.setMessage(message)
													.setPositiveButton(android.R.string.ok, listener)
													.setNegativeButton(android.R.string.cancel, listener)
													.create()
													.show();
							} else {
								ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
							}
						}
					}
					break;
				case 2:
					break;
				case 3: // Share
					if (shareAllowed) {
						Intent shareIntent = null;
						if (shareAllowed) {
							shareIntent = new Intent(Intent.ACTION_SEND);
							// The shared stream is a content URI made of the file provider's
							// authority followed by the asset path, so receiving apps read the
							// asset through that provider without a copy.
							shareIntent.setType("image/jpeg");
							String photoPath = getPhotoPath(pos);
							if (photoPath != "") {
								shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.pelnoro.bestanime.wallpaperhd.provider.FileAssetProvider/"+photoPath));
								shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
							} else {
								shareIntent = null;
							}
						}
						if (shareIntent != null) {
							startActivity(shareIntent);
						}
					}
					break;
				default:
					// Any other group is left to the base activity.
					success = super.onContextItemSelected(item);
					break;
			}
		} else {
			success = super.onContextItemSelected(item);
		}
		return success;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Listen for wallpaper changes
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Must stay paired with unregisterReceiver in onDestroy; the receiver only toasts when
		// wallpaperPending is set.
		registerReceiver(wallpaperReceiver, filter);
		if (galleryId == -1) {
			galleryId = ConfigHelper.getConfigValue(this);
		}
		
		// Set page title
		setToolbarTitle(R.string.Gallery126184_activity_title);

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Example: 1000x1920 display gives min(333, 640) = 333; 1000 / 333 = 3, but 3 < 3.003
			// so columns become 4 and thumbnails 1000 / 4 = 250. For 1080 wide: 360, exactly 3
			// columns, 360 px. Columns are rounded up so tiles fill the width.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;
			if (columnCount < (double)display.getWidth() / thumbnailSize) {
				columnCount++;
			}
			thumbnailSize = display.getWidth() / columnCount;
			recyclerView.setHasFixedSize(true);

			switch (layoutType) {
				case 0: // list
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1: // grid
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}

			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoAdapter(this);

			// The spacing decoration is added only for the grid layout.
			if (layoutType == 1) {
				recyclerView.addItemDecoration(new GridSpacingDecoration(this));
			}
			recyclerView.setAdapter(adapter);
		}
		
		AdHelper.setupAdLayout(this, findViewById(R.id.contentAdLayout));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 2:
			// Apply wallpaper if user approves permission request
		   if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		       applyWallpaper(pendingItemId);
		   }
		   break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}
	
	public final class PhotoAdapter extends RecyclerView.Adapter {
		private final LayoutInflater inflater;
		private Context context; 

		private ImageCache imageCache = null;

		/**
		 * Field initializers run when the adapter is built and read the thumbnail file list; the
		 * item count comes from this array, while the context menu later passes the same positions
		 * to getPhotoPath, which reads the full photo array.
		 */
		int photoIndexFilesRes = R.array.Gallery126184_photo_index_files;
		Resources resources = getResources();
		String[] photoFiles = resources.getStringArray(photoIndexFilesRes);

		public PhotoAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.imageCache = ImageCache.getInstance(context);
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;

			if (thumbnailHolder != null) {
				if (thumbnailHolder.thumbnail != null) {
					String file = "Gallery126184/gallery_736861_622955_126184/"+photoFiles[position];
					ImageLoadTask imageLoadTask = new ImageLoadTask(thumbnailHolder.thumbnail, file);

					// The tag records which file the view is waiting for; on a cache hit the image
					// is set at once and the tag is cleared.
					thumbnailHolder.thumbnail.setTag(file);
					// The load task is handed to the cache with the lookup; a null result leaves
					// the view untouched here.
					BitmapDrawable cachedBitmap = imageCache.getBitmap(file, imageLoadTask);
					if (cachedBitmap != null) {
						thumbnailHolder.thumbnail.setImageDrawable(cachedBitmap);
						thumbnailHolder.thumbnail.setTag(null);
					}
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailHolder(view);
		}

		public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;

			public ThumbnailHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);
				// The context menu listener is attached only when at least one menu action can be
				// offered.
				if (wallpaperAllowed || shareAllowed) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Makes each thumbnail a square of the side computed in onCreate.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
				}
			}

			@Override
			public final void onClick(View view) {
				int position = getAdapterPosition();
				try {
					@SuppressWarnings({ "unchecked", "rawtypes" })
					Class contentClass = Class.forName("com.pelnoro.bestanime.wallpaperhd.Gallery126184_Content");
					Intent intent = new Intent(Gallery126184.this, contentClass);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The detail screen receives the tapped position in "index_position";
					// CLEAR_TOP reuses an existing instance in the back stack.
					intent.putExtra("index_position", position);
					ActivityNavigator.startActivity(Gallery126184.this, intent);
				} catch (ClassNotFoundException e) {
					
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int pos = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperAllowed) {
					// The position goes in as the item id, which onContextItemSelected reads back.
					menu.add(1, pos, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareAllowed) {
					menu.add(3, pos, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
	
	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Only the direct WallpaperManager path sets the flag, so a change made elsewhere, or
			// through the chooser, shows no toast.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
		
}
