/*
 * Drives SelectPictureHelp's choice dialog and PhotoAlbum: the album entry must open PhotoAlbum
 * for result, the camera entry must ask for the camera permission and only after the grant start
 * an image capture into a temp_photo.jpg file, and a tap in the album must open that picture. The
 * camera and album tests mark external storage mounted, and the album test answers MediaStore
 * queries from a local ContentProvider so its rows are known.
 */
package com.vallador.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.ui.photoalbum.PhotoAlbum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SelectPictureHelpTest {

    /** FileProvider keeps its roots in a static map; each test has its own external storage folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // getDeclaredField throws if FileProvider has no field of this name, which fails every
        // test here at setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Finds views in the latest dialog whose text contains the item and clicks the first; with no
     * match get(0) throws.
     */
    private static void tap(String item) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void theAlbumOfTheCustomerScreenIsThePhotoAlbumUnderRequest5() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the "1" form is exercised; the test expects it to open PhotoAlbum under request
        // code 5.
        new SelectPictureHelp(activity).showChoiseDialog("1");
        tap("从手机相册选择");

        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoAlbum.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(5, album.requestCode);
    }

    @Test
    public void theCameraWaitsForItsPermissionThenShootsIntoTheTempFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectPictureHelp help = new SelectPictureHelp(activity);
        help.showChoiseDialog("1");
        tap("拍照");
        // 222 is the code the helper asks for the camera permission under; the answer below must
        // carry the same code to reach the camera.
        assertEquals(222, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Only the permission question is up; the camera waits for the answer.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Robolectric records the permission request as a started activity, read off above; the
        // queue must then be empty, so the camera has not started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer the request itself, so the test grants the permission in the
        // shadow and then passes the result to the helper by hand.
        help.onRequestPermissionsResult(222, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // EXTRA_OUTPUT is set, so the camera writes the full picture to that URI instead of
        // returning it in the result data.
        assertEquals(2, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.getPath().endsWith("/temp_photo.jpg"));
    }

    @Test
    public void aPictureTappedInTheAlbumIsTheOneShown() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File a = new File(Environment.getExternalStorageDirectory(), "A");
        File b = new File(Environment.getExternalStorageDirectory(), "B");
        a.mkdirs();
        b.mkdirs();
        // Newest first, as MediaStore gives them: folder A, then B, then A again.
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (File picture : new File[]{new File(a, "a1.jpg"), new File(b, "b1.jpg"), new File(a, "a2.jpg")}) {
            picture.createNewFile();
            rows.addRow(new Object[]{picture.getPath()});
        }
        // From here the app's ContentResolver answers every query on the MediaStore authority from
        // MediaRows, whatever the URI, projection or sort order.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaRows(rows));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoAlbum.class).putExtra("isCrop", false);
        PhotoAlbum album = Robolectric.buildActivity(PhotoAlbum.class, intent).setup().get();
        GridView grid = album.findViewById(R.id.id_gridView);
        assertTrue(ScreenTestSupport.waitUntil(() -> grid.getAdapter() != null));
        // With rows a1, b1, a2, position 1 is b1 only if the grid keeps the cursor's order across
        // folders; the assertion below checks that b1 is the one opened.
        grid.performItemClick(null, 1, 1);

        Intent shown = shadowOf(album).getNextStartedActivity();
        assertTrue(shown.getStringExtra("imgUrl").endsWith("/B/b1.jpg"));
    }

    /** The MediaStore rows the album reads. */
    private static class MediaRows extends ContentProvider {
        private final Cursor rows;

        MediaRows(Cursor rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The same cursor is handed out for every query, so a second query gets it in whatever
            // state the first reader left it, moved or closed.
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
