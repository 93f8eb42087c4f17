/*
 * Holds only a file's bare name, not its path or directory.
 */
package mivizo.hdvideoplayer.adapter;

// One video file on the device.
public class Video {
    public final String name;

    public Video(String name) {
        this.name = name;
    }
}
