// Stand-in for the Jieli watch file-system SDK (no registry serves it): a file on the watch.
package com.jieli.jl_fatfs.model;

public class FatFile {
    private final String path;
    private final long size;

    public FatFile(String path, long size) { this.path = path; this.size = size; }
    public String getPath() { return path; }
    public long getSize() { return size; }
    @Override public String toString() { return "FatFile{" + path + ", " + size + "}"; }
}
