/* Stand-in for the agora_rtc_rawdata plug-in's native library "cpp" (libcpp.so), which BeautyPlugin loads.
   The build compiles this empty library into target/native so that System.loadLibrary("cpp") finds it. */

