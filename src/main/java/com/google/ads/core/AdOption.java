package com.google.ads.core;

/**
 * Annotation carrying an option name and whether the option is required.
 */
public @interface AdOption
{
  String name();

  boolean required();
}
