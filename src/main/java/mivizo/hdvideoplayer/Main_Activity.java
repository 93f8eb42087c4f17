/*
 * Lists every directory under external storage that directly holds video files, once video read
 * access is granted. onCreate picks the permission for the SDK level and either scans at once or
 * asks for it, in which case the grant callback scans. loadFolders rebuilds the static folderList
 * by a depth-first walk and shows the names in that same order, so a clicked row position is also
 * an index into folderList, and that position is what List_Activity receives.
 */
package mivizo.hdvideoplayer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import mivizo.hdvideoplayer.adapter.Folder;
import mivizo.hdvideoplayer.adapter.Video;
import mivizo.hdvideoplayer.utils.BaseAppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Main_Activity extends BaseAppCompatActivity {
    /**
     * Replaced whole on each scan and read by index from other screens; it keeps its old value
     * while permission is missing.
     */
    public static ArrayList<Folder> folderList;
    ListView listFolder;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        listFolder = findViewById(R.id.listFolder);
        listFolder.setOnItemClickListener(new FolderClickListener());

        // From API 33 video access is its own permission; older levels ask for general storage
        // read.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked and the request code is ignored; a cancelled request
        // gives an empty array and leaves the list without an adapter.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        }
    }

    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False both when there is no active network and when one exists but is not connected.
        return info != null && info.isConnected();
    }

    private void loadFolders() {
        folderList = new ArrayList<>();
        findVideos(Environment.getExternalStorageDirectory());
        ArrayList<String> names = new ArrayList<>();
        for (Folder folder : folderList) {
            names.add(folder.getname());
        }
        listFolder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    // Adds a Folder for dir and each directory under it that holds videos.
    private void findVideos(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Sorting by path gives a stable order; a subfolder is scanned, and added, before its
        // parent.
        Arrays.sort(files);
        Folder folder = new Folder(dir.getName());
        for (File file : files) {
            if (file.isDirectory()) {
                findVideos(file);
            } else if (file.getName().toLowerCase().matches(".+\\.(mp4|mkv|3gp|avi|webm)")) {
                // Reached only for names that, lowercased, end in a listed extension with at least
                // one character before the dot, so "b.MKV" counts and a bare ".mp4" does not.
                folder.videoList.add(new Video(file.getName()));
            }
        }
        // A directory holding only subfolders or other files, such as a DCIM with just a Camera
        // folder, is not listed.
        if (!folder.videoList.isEmpty()) {
            folderList.add(folder);
        }
    }

    class FolderClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // finish() drops this screen, so coming back here means a fresh start and a new scan.
            startActivity(new Intent(Main_Activity.this, List_Activity.class).putExtra("position", position));
            finish();
        }
    }
}
