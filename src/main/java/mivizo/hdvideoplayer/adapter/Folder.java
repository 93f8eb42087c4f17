/*
 * Pairs a directory's bare name with a mutable list of the videos found directly in it.
 */
package mivizo.hdvideoplayer.adapter;

import java.util.ArrayList;

// A directory that holds videos.
public class Folder {
    private final String name;
    public ArrayList<Video> videoList = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }

    public String getname() {
        return name;
    }
}
