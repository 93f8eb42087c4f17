package mivizo.hdvideoplayer.adapter;

// One video file on the device.
public class Video {
    public final String name;
    public final String path;

    public Video(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
