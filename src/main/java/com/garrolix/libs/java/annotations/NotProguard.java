package com.garrolix.libs.java.annotations;

/**
 * 声明该元素不需要混淆
 */
public @interface NotProguard
{
}
