// Stand-in for the iContact API calls of the mailing-list signup (accounts, client folders, contacts, subscriptions).
const https = require('https'), fs = require('fs');
const port = process.argv[2] || process.env.ICONTACT_PORT || 4573;
const tls = { key: fs.readFileSync(__dirname + '/tls/key.pem'), cert: fs.readFileSync(__dirname + '/tls/cert.pem') };
let nextId = 1;
const folder = { clientFolderId: nextId++, contacts: [], subscriptions: [] };
const account = { accountId: nextId++, clientfolders: [folder] };

function handle(method, parts, body) {
  // parts: path after /icp/a/, e.g. [] or [accountId, 'c'] or [accountId, 'c', folderId, 'contacts']
  if (parts.length === 0) return { accounts: [{ accountId: account.accountId }] };
  if (parts[0] != account.accountId || parts[1] !== 'c') return null;
  if (parts.length === 2) return { clientfolders: account.clientfolders.map(f => ({ clientFolderId: f.clientFolderId })) };
  const f = account.clientfolders.find(x => x.clientFolderId == parts[2]);
  if (!f || parts.length !== 4 || method !== 'POST') return null;
  if (parts[3] === 'contacts') {
    const added = body.map(c => ({ ...c, contactId: nextId++ }));
    f.contacts.push(...added);
    return { contacts: added };
  }
  if (parts[3] === 'subscriptions') {
    const added = [];
    for (const s of body) {
      const c = f.contacts.find(x => x.contactId == s.contactId);
      if (!c || f.subscriptions.some(x => x.listId == s.listId && x.email === String(c.email).toLowerCase())) continue;
      const sub = { subscriptionId: s.listId + '_' + c.contactId, listId: String(s.listId), contactId: c.contactId, status: s.status || 'normal' };
      f.subscriptions.push({ ...sub, email: String(c.email).toLowerCase() });
      added.push(sub);
    }
    return { subscriptions: added };
  }
  return null;
}

https.createServer(tls, (req, res) => {
  let body = '';
  req.on('data', c => body += c).on('end', () => {
    const path = req.url.split('?')[0].replace(/^\/icp\/a\/?/, '');
    let status = 200, out;
    try {
      const parsed = body ? JSON.parse(body) : [];
      out = req.url.startsWith('/icp/a') ? handle(req.method, path.split('/').filter(Boolean), [].concat(parsed)) : null;
      if (!out) { status = 404; out = { errors: ['Not found: ' + req.method + ' ' + req.url] }; }
    } catch (e) { status = 400; out = { errors: ['Bad request: ' + e.message] }; }
    res.writeHead(status, { 'Content-Type': 'application/json' }).end(JSON.stringify(out));
  });
}).listen(port, '127.0.0.1');
