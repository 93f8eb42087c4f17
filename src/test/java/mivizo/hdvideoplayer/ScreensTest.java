/*
 * Drives List_Activity and Main_Activity under Robolectric. makeFolders resets the static folder
 * list and banner counter before each test, since both outlive any activity, so opening the list
 * at position 1 always shows the three-video Camera folder. The tests cover the title, search and
 * back steps, the banner with and without a network, the storage scan and the permission request.
 */
package mivizo.hdvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.*;
import android.widget.*;

import com.example.mylibrary.exit.*;
import com.google.android.gms.ads.AdView;
import mivizo.hdvideoplayer.adapter.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void makeFolders() {
        // An empty "Other" sits at index 0, so position 1 proves the screen reads the indexed
        // folder rather than the first.
        Folder camera = new Folder("Camera");
        for (String name : new String[]{"one.mp4", "Two.mkv", "three.avi"}) camera.videoList.add(new Video(name));
        Main_Activity.folderList = new ArrayList<>(Arrays.asList(new Folder("Other"), camera));
        // Reset so the banner test's 1, 2, 1 sequence holds in any test order.
        Utils.adloadcounter = 1;
    }

    private static List_Activity open() {
        // Runs create, start and resume with the extra that a click on the second folder would
        // send.
        return Robolectric.buildActivity(List_Activity.class, new Intent().putExtra("position", 1)).setup().get();
    }

    private static int shown(Activity activity) {
        // Counts the rows the adapter shows now, after any filter.
        return ((RecyclerView) activity.findViewById(R.id.rvList)).getAdapter().getItemCount();
    }

    @Test
    public void listsTheFolderVideosUnderItsName() {
        List_Activity activity = open();
        assertEquals(3, shown(activity));
        assertEquals("Camera", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // the "max player" table already stands; the database is closed at destroy
        assertFalse(Robolectric.buildActivity(List_Activity.class, new Intent().putExtra("position", 1)).setup().destroy().get().sqLiteDatabase.isOpen());
    }

    @Test
    public void searchFiltersAndBackClosesItThenReturnsToMain() {
        List_Activity activity = open();
        SearchView search = activity.findViewById(R.id.search);
        View title = activity.findViewById(R.id.title);
        // Expanding the search must hide the title.
        search.setIconified(false);
        assertEquals(View.GONE, title.getVisibility());
        // The case differs from "Two.mkv", yet one row stays, so matching ignores case.
        search.setQuery("TWO", false);
        assertEquals(1, shown(activity));
        activity.onBackPressed(); // clears the query
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(3, shown(activity));
        activity.onBackPressed(); // closes the search
        assertTrue(search.isIconified());
        assertFalse(activity.isFinishing());
        // With the search closed, back ends the screen with RESULT_OK and starts Main_Activity,
        // which finished itself when the list opened.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Main_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerAndCounterOnlyWithANetwork() {
        // Robolectric reports a connected network by default, so the banner gets an AdView and the
        // counter steps from 1 to 2; the next open wraps it to 1, as ad_counter is 3.
        ViewGroup banner = open().findViewById(R.id.adView_View);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(2, Utils.adloadcounter);
        open();
        assertEquals(1, Utils.adloadcounter);

        // With no active network no banner view is added and the counter stays put.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(0, ((ViewGroup) open().findViewById(R.id.adView_View)).getChildCount());
        assertEquals(1, Utils.adloadcounter);
    }

    @Test
    public void listsTheVideoFoldersAndOpensOne() throws Exception {
        // notes.txt must be skipped, and DCIM, holding only a subfolder, must not be listed.
        for (String path : new String[]{"Movies/a.mp4", "Movies/b.MKV", "Movies/notes.txt", "DCIM/Camera/c.3gp"}) {
            File file = new File(Environment.getExternalStorageDirectory(), path);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        // The request checked in the last test shows the test SDK is at least 33, where this is
        // the permission asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
        ListView list = activity.findViewById(R.id.listFolder);
        ListAdapter folders = list.getAdapter();
        // Camera comes before Movies because DCIM sorts first and a subfolder is added before its
        // parent.
        assertEquals(2, folders.getCount());
        assertEquals("Camera", folders.getItem(0));
        assertEquals("Movies", folders.getItem(1));
        assertEquals(1, Main_Activity.folderList.get(0).videoList.size());
        assertEquals(2, Main_Activity.folderList.get(1).videoList.size());

        // Row 1 is Movies, and its position goes to List_Activity as the folderList index.
        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(List_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
    }

    @Test
    public void asksForThePermissionBeforeListing() {
        Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
        // With nothing granted no scan runs, so the list has no adapter.
        assertNull(((ListView) activity.findViewById(R.id.listFolder)).getAdapter());
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
