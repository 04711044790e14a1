package com.zenbenia.data.bean.base;

public class Currency {
}
