package com.brivatec.gremorelib;

public interface IAdListener {
    void initComplete(boolean paramBoolean, boolean isFirstInit);
}
