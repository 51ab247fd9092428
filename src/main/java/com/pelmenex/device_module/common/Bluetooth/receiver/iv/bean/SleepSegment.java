/*
 * Holds one sleep stretch as mutable fields. It does no checks, so st and et may come in any order
 * and type may be any number.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.iv.bean;

/**
 * One stretch of a night's sleep: start and end in minutes from the night's start, and its type
 * (3 deep, 4 light, 6 awake, 7 eye move).
 */
public class SleepSegment {
    private int st;
    private int et;
    private int type;

    public int getSt() { return st; }
    public void setSt(int st) { this.st = st; }
    public int getEt() { return et; }
    public void setEt(int et) { this.et = et; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
