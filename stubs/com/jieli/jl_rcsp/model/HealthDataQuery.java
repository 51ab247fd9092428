// Stand-in for the Jieli RCSP watch SDK (no registry serves it): a health data request.
package com.jieli.jl_rcsp.model;

public class HealthDataQuery {
    public final int version;
    public final int type;
    public final byte[] data;

    public HealthDataQuery(int version, int type, byte[] data) { this.version = version; this.type = type; this.data = data; }
}
