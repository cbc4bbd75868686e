// Stand-in for zBarLibary cn.bertsir.zbar.Qr.ScanResult: the text of a scanned code.
package cn.bertsir.zbar.Qr;

public class ScanResult {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
