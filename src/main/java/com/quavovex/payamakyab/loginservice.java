package com.quavovex.payamakyab;

// Module loginservice: the files only declare fields of this type.
public class loginservice {
}
