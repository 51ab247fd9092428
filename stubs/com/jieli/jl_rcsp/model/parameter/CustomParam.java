// Stand-in for the Jieli RCSP watch SDK (no registry serves it): custom data.
package com.jieli.jl_rcsp.model.parameter;

public class CustomParam {
    private final byte[] data;

    public CustomParam(byte[] data) { this.data = data; }
    public byte[] getData() { return data; }
}
