// Stand-in for the Jieli RCSP watch SDK (no registry serves it): a command by id, with the answer status.
package com.jieli.jl_rcsp.model.base;

public class CommandBase {
    private final int id;
    private int status = -1;

    public CommandBase(int id) { this.id = id; }
    public int getId() { return id; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
