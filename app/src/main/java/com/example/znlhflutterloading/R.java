package com.example.znlhflutterloading;

public final class R {}
