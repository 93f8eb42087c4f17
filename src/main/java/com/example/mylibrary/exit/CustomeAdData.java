/*
 * Binds four parallel lists into grid cells, each showing an icon loaded from a link, a name, and
 * a size and rating drawn at random on every call. The lists are read at the same position, so
 * each must hold at least as many entries as appName, which alone sets the count.
 */
package com.example.mylibrary.exit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.mylibrary.R;

import java.util.ArrayList;
import java.util.Random;

// customize Adapter class to show data on grid view
public class CustomeAdData extends BaseAdapter {
    /**
     * Used both to get the layout inflater and as the context Glide ties each image load to.
     */
    private Context context;
    private final ArrayList<String> appName;
    private final ArrayList<String> appiconlink;
    private final ArrayList<String> uri;
    private final ArrayList<Float> rating;

    public CustomeAdData(Context context,ArrayList<String> appName, ArrayList<String> appiconlink
            , ArrayList<String> uri, ArrayList<Float> rating) {
        this.context=context;
        this.appName=appName;
        this.appiconlink=appiconlink;
        this.uri=uri;
        this.rating=rating;
    }

    @Override
    public int getCount() {
        // Only appName sets the count, so a shorter appiconlink list makes getView throw
        // IndexOutOfBoundsException at the first missing position.
        return  appName.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView;

            // A new cell is inflated on every call, so scrolling back to a position draws a new
            // random size and rating.
            gridView = inflater.inflate(R.layout.custome_adshow_adapter, null);
             ImageView appicon1 = gridView.findViewById(R.id.appicon1);
             TextView appname1 = gridView.findViewById(R.id.appname1);
             TextView rate = gridView.findViewById(R.id.rate);
             TextView text_size = gridView.findViewById(R.id.text_size);

// load app icon using glide
        Glide.with(context).load(appiconlink.get(position)).placeholder(R.drawable.lib_exit_app_default_icon).into(appicon1);

             appname1.setText(appName.get(position));

             // random size and rating shown for each app
             Random r = new Random();
             // nextInt(20) yields 0 to 19. At 0 the size text keeps the layout's default;
             // otherwise 7, for example, shows "7M".
             int i1 = r.nextInt(20);
             if (!(i1==0)) {
                  text_size.setText(String.valueOf(i1)+"M");
             }

             int i2 = r.nextInt(5);
             int i3 = r.nextInt(9);

             // i2 is 0 to 4 and i3 is 0 to 8. The nested checks set a rating only when i2 is 3 or
             // 4, so i2=4 and i3=2 shows "4.2". Otherwise the layout's default text stays.
             if(!(i2==0)) {
                  if(!(i2==1)) {
                      if(!(i2==2)) {
                           rate.setText(String.valueOf(i2)+"."+String.valueOf(i3));
                      }
                  }
             }

        return gridView;
    }
}
