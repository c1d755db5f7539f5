# Packs the app's resources at R.java's ids and compiles R; make test checks them.
R = src/main/java/com/calrodor/rnmovieapp/R.java
IDS = awk '/class/{t=$$5} /static int/{n=$$4; if(t=="style")gsub("_",".",n); printf F,$$6+0,t,n}' F=$(1) $(R)

all: build/app.ap_
	javac -d build $(R)

build/ids/values/public.xml: $(R)
	mkdir -p $(@D)
	(echo '<resources>'; $(call IDS,'<public id="%d" type="%s" name="%s"/>\n'); echo '</resources>') >$@

build/app.ap_: build/ids/values/public.xml src/main/AndroidManifest.xml $(wildcard src/main/res/*/*)
	aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S build/ids -I /usr/share/android-framework-res/framework-res.apk -F $@

test: all
	aapt dump badging build/app.ap_ | grep "application-label:'rnmovieapp'"
	aapt dump resources build/app.ap_ >build/dump
	@$(call IDS,'0x%08x com.calrodor.rnmovieapp:%s/%s:\n') | { p=0 f=0; while read -r l; do if grep -qF "$$l" build/dump; then p=$$((p+1)); else f=$$((f+1)); echo "FAIL $$l"; fi; done; echo "$$p passed, $$f failed"; [ $$f = 0 ]; }
