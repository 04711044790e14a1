/*
 * Stand-in for libclientencode_wrap, the wrapper ClientEncode loads after the base library. The
 * calls it wraps are the Java stand-in com.alvoto.ctp.clientencode.clientencodeJNI; this library
 * only has to load.
 */
int clientencode_wrap_loaded(void)
{
    return 1;
}
