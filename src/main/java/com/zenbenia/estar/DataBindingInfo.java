package com.zenbenia.estar;

/**
 * This class contains information that is generated during data binding
 */
public class DataBindingInfo {
}
