package com.brivatec.gremorelib;

public interface IAdSparkResult {
    void onDidResult(String result);

    void onOaidResult(String result);
}
