/*
 * Shows the videos of one folder, picked on the previous screen, as a searchable list, with a
 * banner ad when the network is available. onCreate reads the "position" extra and takes that
 * folder's video list from Main_Activity.folderList. It stores the list in the static videoList
 * and hands it to AdapterList. The nested SearchView listeners hide or show the title and pass
 * each query to adapter.filter. A local SQLite database with a maxplayer table is opened on
 * creation and closed in onDestroy.
 */
package mivizo.hdvideoplayer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mivizo.hdvideoplayer.adapter.AdapterList;
import mivizo.hdvideoplayer.adapter.Video;
import mivizo.hdvideoplayer.utils.BaseAppCompatActivity;
import mivizo.hdvideoplayer.utils.SpacesItemDecoration;

import com.example.mylibrary.exit.ExitActivity;
import com.example.mylibrary.exit.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class List_Activity extends BaseAppCompatActivity {
    private AdapterList adapter;
    /**
     * Static, so other classes can reach the list currently shown; reassigned whenever onCreate
     * finds a valid position.
     */
    public static ArrayList<Video> videoList;
    RecyclerView rList;
    TextView title;
    SearchView searchView;
    /**
     * Index into Main_Activity.folderList taken from the "position" extra; -1 when the extra is
     * absent.
     */
    int currentIndex;

    SQLiteDatabase sqLiteDatabase;
    private AdView mAdView;

    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);


        if (Main_Activity.isNetworkAvailable(getApplicationContext())) {

            // The shared counter rises on each online opening and wraps to 1 on reaching
            // ExitActivity.ad_counter; with ad_counter 3 it runs 1, 2, 1, 2.
            ++Utils.adloadcounter;

            if (Utils.adloadcounter==ExitActivity.ad_counter) {

                Utils.adloadcounter=1;

            }


            // Any exception while building the banner is swallowed, so the list still loads
            // without an ad.
            try {


                RelativeLayout layout = findViewById(R.id.adView_View);
                AdView mAdView = new AdView(getApplicationContext());
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(ExitActivity.bannere_net_ad);

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                mAdView.loadAd(adRequestBuilder.build());
                layout.addView(mAdView);
            } catch (Exception e) {
            }

        }

        // Opened on every creation and the table is created only if missing; onDestroy closes it,
        // so this line must run before any destroy.
        sqLiteDatabase = openOrCreateDatabase("max player", SQLiteDatabase.CREATE_IF_NECESSARY, null);
        sqLiteDatabase.execSQL("create table if not exists maxplayer(id text ,time integer)");
        rList = findViewById(R.id.rvList);
        title = findViewById(R.id.title);
        searchView = findViewById(R.id.search);
        currentIndex = getIntent().getIntExtra("position", -1);
        // Without a valid position or a loaded folder list, the list, title and search listeners
        // are left unset and the screen stays empty.
        if (currentIndex >= 0 && Main_Activity.folderList != null) {
            videoList = Main_Activity.folderList.get(currentIndex).videoList;
            adapter = new AdapterList(this, videoList, currentIndex);
            rList.setLayoutManager(new LinearLayoutManager(this));
            rList.addItemDecoration(new SpacesItemDecoration(0));
            rList.setAdapter(adapter);
            title.setText(Main_Activity.folderList.get(currentIndex).getname());
            searchView.setOnSearchClickListener(new SearchClickListener());
            searchView.setOnCloseListener(new CloseListener());
            searchView.setOnQueryTextListener(new QueryTextListener());
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void onDestroy() {
        sqLiteDatabase.close();
        super.onDestroy();
    }

    /**
     * The toolbar up arrow runs the same back logic.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    protected int getLayoutResource() {
        return R.layout.activity_list;
    }

    /**
     * With search collapsed, back reports RESULT_OK, starts Main_Activity and finishes; with
     * search open it only collapses it and restores the title, so leaving mid-search takes two
     * presses.
     */
    public void onBackPressed() {
        if (this.searchView.isIconified()) {
            setResult(RESULT_OK);
            startActivity(new Intent(this, Main_Activity.class));
            finish();
            return;
        }
        this.searchView.setIconified(true);
        this.title.setVisibility(View.VISIBLE);
    }

    class SearchClickListener implements View.OnClickListener {
        public void onClick(View view) {
            List_Activity.this.title.setVisibility(View.GONE);
        }
    }

    class CloseListener implements SearchView.OnCloseListener {
        public boolean onClose() {
            List_Activity.this.title.setVisibility(View.VISIBLE);
            // Passing an empty query clears the filter when the search closes.
            List_Activity.this.adapter.filter("");
            return false;
        }
    }

    class QueryTextListener implements SearchView.OnQueryTextListener {
        public boolean onQueryTextSubmit(String str) {
            // Returning false leaves submit to SearchView's default handling, since filtering
            // already happens as the text changes.
            return false;
        }

        public boolean onQueryTextChange(String str) {
            // An empty query is passed as "", so clearing the text resets the filter like closing
            // does, but keeps the title hidden.
            if (str.length() != 0) {
                List_Activity.this.adapter.filter(str);
            } else {
                List_Activity.this.adapter.filter("");
            }
            return false;
        }
    }
}
