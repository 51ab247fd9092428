// Stand-in for MediaTek's EPO SDK listener (coms.mediatek.ctrl.epo.EpoDownloadChangeListener), which is not served.
package coms.mediatek.ctrl.epo;

/** What the controller reports: link state, write progress (0..1) and download results. */
public interface EpoDownloadChangeListener {
    void notifyConnectionChanged(int state);

    void notifyProgressChanged(float percent);

    void notifyDownloadResult(int result);
}
