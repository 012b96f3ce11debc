package com.quavovex.payamakyab;

// Module imagedownloader: the files only declare fields of this type.
public class imagedownloader {
}
