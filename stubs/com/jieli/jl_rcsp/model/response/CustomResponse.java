// Stand-in for the Jieli RCSP watch SDK (no registry serves it): the watch's custom answer.
package com.jieli.jl_rcsp.model.response;

public class CustomResponse {
    private final byte[] data;

    public CustomResponse(byte[] data) { this.data = data; }
    public byte[] getData() { return data; }
}
