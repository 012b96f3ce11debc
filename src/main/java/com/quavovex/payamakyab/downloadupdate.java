package com.quavovex.payamakyab;

// Module downloadupdate: the files only declare fields of this type.
public class downloadupdate {
}
