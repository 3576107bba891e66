// Stand-in for the framework's ICallBack (not served): a listener that a native control calls back.
package io.dcloud.uniapp.interfaces;

public interface ICallBack {
}
