/* Stand-in for the maker's sflibinterface test library (libsflibinterface.so), beside the simulated drives' device library: keeps one callback and calls it on raise. */

typedef int (*callback_t)(void);

static callback_t kept;

int testFn(void *func)
{
	kept = (callback_t) func;
	return 0;
}

int reg1(callback_t func)
{
	kept = func;
	return 0;
}

void raise(void)
{
	if (kept)
		kept();
}

void raise1(void)
{
	if (kept)
		kept();
}
