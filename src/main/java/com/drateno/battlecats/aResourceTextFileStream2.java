package com.drateno.battlecats;

import com.drateno.library.basic.io.aResourceTextFileStream;

/**
 * The game's data text reader: plain text, found where aResourceTextFileStream looks.
 */
public class aResourceTextFileStream2 extends aResourceTextFileStream
{
}
