/*
 * Plain holder for the three integers of one AF calculation, read and written only through its
 * getters and setters.
 */
package com.pelmenex.data_link.af;

/**
 * An AF calculation's result: the calculated type, the af value shown and its confidence.
 */
public class AfResultBean {
    private int afResult;
    private int af;
    private int confidence;

    public int getAfResult() { return afResult; }
    public void setAfResult(int afResult) { this.afResult = afResult; }
    public int getAf() { return af; }
    public void setAf(int af) { this.af = af; }
    public int getConfidence() { return confidence; }
    public void setConfidence(int confidence) { this.confidence = confidence; }
}
