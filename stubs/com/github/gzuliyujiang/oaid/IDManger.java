// Stand-in for the OAID plug-in's IDManger (not served): the listener that takes the identifiers.
package com.github.gzuliyujiang.oaid;

public class IDManger {
    public interface OnIOAIDListener {
        void onLoadData(String bean);
    }
}
