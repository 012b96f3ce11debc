package com.quavovex.payamakyab;

// Module openlink: the files only declare fields of this type.
public class openlink {
}
