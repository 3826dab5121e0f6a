package com.brivatec.gremorelib.outmanager.listener;

public interface IRemoveProgressListener {
    void removeProgressListener();
}
