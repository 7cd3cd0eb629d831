package com.drateno.library.basic;

/**
 * What a texture was made from, so remake() can make it again.
 */
public class aTextureData
{
}
