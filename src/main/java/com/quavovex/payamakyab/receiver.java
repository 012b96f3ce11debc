package com.quavovex.payamakyab;

// Module receiver: the files only declare fields of this type.
public class receiver {
}
