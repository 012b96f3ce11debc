package com.quavovex.payamakyab;

// Module zipdownloaderservice: the files only declare fields of this type.
public class zipdownloaderservice {
}
