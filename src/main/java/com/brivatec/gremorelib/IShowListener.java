package com.brivatec.gremorelib;

public interface IShowListener {
    void onAdEnd();
}
