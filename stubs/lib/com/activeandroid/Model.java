package com.activeandroid;

/**
 * Part of the ActiveAndroid stand-in (library not served): base class of the classes annotated
 * with @Table. Select creates instances through the public no-argument constructor.
 */
public abstract class Model {
}
